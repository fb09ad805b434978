package unnamed;

/**
 * Marker interface that binds ListAdapterBase to ViewHolderBase view holders.
 */
public interface ViewHolderAdapter<VH extends ViewHolderBase> extends ListAdapterBase<VH> {
	
}
