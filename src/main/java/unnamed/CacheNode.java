/*
 * Single-method tree abstraction; CacheFile implements it over java.io.File.
 */
package unnamed;

/**
 * A node of a file tree that the cache scan can size without touching the file system again.
 */
public interface CacheNode {

    CacheNode[] getChildren();
}
