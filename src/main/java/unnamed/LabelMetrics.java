/*
 * Immutable holder of a name and two float values, all set in the constructor.
 */
package unnamed;

public class LabelMetrics {
    public final String name;
    public final float factor;
    public final float weight;

    public LabelMetrics(String str, float f, float f2) {
        this.name = str;
        this.factor = f;
        this.weight = f2;
    }
}
