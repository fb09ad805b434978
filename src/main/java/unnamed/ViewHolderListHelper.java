package unnamed;

/**
 * Owner of a {@link ViewHolderPositionComparator}; the comparator keeps no reference to it.
 */
public class ViewHolderListHelper {
}
