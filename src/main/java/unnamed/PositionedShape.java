/*
 * Immutable description of a named ellipse holding a keyframed centre, a keyframed size, a
 * direction flag and a hidden flag; it only keeps the values, and drawing happens elsewhere.
 */
package unnamed;

import android.graphics.PointF;

/**
 * An ellipse given by its centre position and size; reversed draws it the other way round.
 */
public class PositionedShape {
    public final String name;
    public final KeyframedValue<PointF, PointF> position;
    public final PointValue size;
    public final boolean reversed;
    public final boolean hidden;

    public PositionedShape(String name, KeyframedValue<PointF, PointF> position, PointValue size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }
}
