/*
 * The key is fixed at construction; the value is set later.
 */
package unnamed;

/**
 * One "exif" entry of the scan request.
 */
public class ExtraInfoField {
    public final String key;
    public String value;

    public ExtraInfoField(String key) {
        this.key = key;
    }
}
