/*
 * Plain holder that keeps the display text, its unit and the raw number of one formatted size
 * together; the constructor sets all three.
 */
package unnamed;

/**
 * A byte size formatted for display: the number text, its unit text, and the number itself.
 */
public class SizeInfo {

    public String unit;
    public String value;
    public float size;

    public SizeInfo(String unit, String value, float size) {
        this.unit = unit;
        this.value = value;
        this.size = size;
    }
}
