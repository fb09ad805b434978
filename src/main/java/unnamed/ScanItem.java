/*
 * Plain holder that bundles one package entry with its lookup parameters.
 */
package unnamed;

/**
 * One package's cache lookup.
 */
public class ScanItem {

    public PackageEntry packageEntry;
    public String language;
    public ScanOptions options;
    public ItemKey key;
}
