package unnamed;

/**
 * Marks a row that heads a group.
 */
public interface HeaderItem {
}
