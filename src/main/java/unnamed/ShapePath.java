/*
 * Immutable holder pairing a name, an index within its layer, a hidden flag and the ShapePathValue
 * keyframes that animate the outline.
 */
package unnamed;

/**
 * A named shape outline within a shape layer.
 */
public class ShapePath {
    public final String name;
    public final int index;
    public final ShapePathValue shapePath;
    public final boolean hidden;

    public ShapePath(String name, int index, ShapePathValue shapePath, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapePath = shapePath;
        this.hidden = hidden;
    }
}
