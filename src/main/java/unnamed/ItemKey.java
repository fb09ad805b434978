/*
 * Plain holder whose two fields start as null and 0.
 */
package unnamed;

/**
 * A package's lookup key: the MD5 digest as hex and its first 8 bytes as a number.
 */
public class ItemKey {

    public String hexDigest;
    public long id;
}
