/*
 * Plain data holder whose fields stay at their defaults until filled.
 */
package unnamed;

/**
 * An installed package the cache scan looks up.
 */
public class PackageEntry {

    public int type;
    public String packageName;
    public String label;
}
