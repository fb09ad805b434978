/*
 * Holds one cubic Bézier segment: two control points and the end vertex; ShapeDataParser takes the
 * start from the previous vertex or the shape's initial point.
 */
package unnamed;

import android.graphics.PointF;

public class CubicSegment
{
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    /**
     * Starts all three points at the origin as new mutable PointF objects.
     */
    public CubicSegment()
    {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    public CubicSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex)
    {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }
}
