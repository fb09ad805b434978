/*
 * Holds a width and height scale pair, both 1 by default; toString gives, for example, "1.0x1.0".
 */
package unnamed;

public class ScaleFactor {

    public float width = 1.f;
    public float height = 1.f;

    public ScaleFactor() {
    }

    public ScaleFactor(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return String.valueOf(this.width + "x" + this.height);
    }
}
