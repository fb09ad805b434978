package unnamed;

/**
 * An adapter of view holders of type VH.
 */
public interface ListAdapterBase<VH> {
}
