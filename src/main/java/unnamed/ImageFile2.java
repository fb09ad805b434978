/*
 * Mutable record for one picture. The constructor sets the file facts, while id, hashed,
 * fingerprint, checked and keep start at zero or false and are set later.
 */
package unnamed;

/**
 * A picture as the similar photo scan sees it: path, date (ms, as text), size and its 64-bit
 * average hash once computed. checked marks it for deletion, keep marks the one kept.
 */
public class ImageFile2 {

    public long id;
    public String path;
    public String date;
    public String name;
    public long time;
    public long size;
    /**
     * hashed tells whether fingerprint holds a real hash, since 0 is also a possible 64-bit value.
     */
    public boolean hashed;
    public long fingerprint;
    public boolean checked;
    public boolean keep;

    public ImageFile2(String path, String date, String name, long time, long size) {
        this.path = path;
        this.date = date;
        this.name = name;
        this.time = time;
        this.size = size;
    }
}
