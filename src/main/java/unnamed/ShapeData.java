/*
 * Mutable outline model: the start point and closed flag may change, while the curve list
 * reference stays fixed.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape outline: a start point and the cubic segments that follow it.
 */
public class ShapeData {
    public final List<CubicSegment> curves;
    public PointF initialPoint;
    public boolean closed;

    public ShapeData(PointF initialPoint, boolean closed, List<CubicSegment> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        // The given curves are copied, so later changes to the caller's list do not reach this
        // shape.
        this.curves = new ArrayList<>(curves);
    }

    public ShapeData() {
        this.curves = new ArrayList<>();
    }
}
