package unnamed;

/**
 * Lists directories for the cache scan.
 */
public class DirectoryLister {
}
