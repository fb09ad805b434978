/*
 * Keyframe animation over shape data that yields an android Path: it blends a keyframe's start and
 * end shapes by the progress fraction into a reused ShapeData, then rebuilds a reused Path from
 * it. Both objects are fields reused on every call, so the Path returned by one getValue is
 * overwritten by the next. Curves are matched by index, and segments whose controls lie on their
 * end points are drawn as lines.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimation extends BaseValueAnimation {
  public final Path path = new Path();
  
  public final ShapeData interpolatedShape = new ShapeData();
  
  public PathKeyframeAnimation(List keyframes) {
    super(keyframes);
  }
  
  @Override
  public Object getValue(Keyframe keyframe, float progress) {
    ShapeData startShape = (ShapeData)keyframe.startValue;
    ShapeData endShape = (ShapeData)keyframe.endValue;
    ShapeData shape = this.interpolatedShape;
    if (shape.initialPoint == null)
      shape.initialPoint = new PointF(); 
    // The blend is closed if either end is, e.g. an open start and closed end stays closed for the
    // whole keyframe.
    shape.closed = startShape.closed || endShape.closed;
    // A mismatch in curve counts only logs a message; blending then uses the shorter count, so the
    // extra curves of the longer shape are dropped.
    if (startShape.curves.size() != endShape.curves.size()) {
      StringBuilder stringBuilder = StringUtils.newBuilder("Curves must have the same number of control points. Shape 1: ");
      stringBuilder.append(startShape.curves.size());
      stringBuilder.append("\tShape 2: ");
      stringBuilder.append(endShape.curves.size());
      Logger.debug(stringBuilder.toString());
    } 
    int count = Math.min(startShape.curves.size(), endShape.curves.size());
    // Grows or shrinks the reused curve list to exactly count; e.g. 5 curves held with count 3
    // removes the last two.
    if (shape.curves.size() < count) {
      for (int j = shape.curves.size(); j < count; j++)
        shape.curves.add(new CubicSegment()); 
    } else if (shape.curves.size() > count) {
      for (int j = shape.curves.size() - 1; j >= count; j--) {
        List<CubicSegment> list = shape.curves;
        list.remove(list.size() - 1);
      } 
    } 
    PointF startPoint = startShape.initialPoint;
    PointF endPoint = endShape.initialPoint;
    // The initial point is blended like every control point, each coordinate lerped separately by
    // progress.
    float x = MathUtils.lerp(startPoint.x, endPoint.x, progress);
    float y = MathUtils.lerp(startPoint.y, endPoint.y, progress);
    if (shape.initialPoint == null)
      shape.initialPoint = new PointF(); 
    shape.initialPoint.set(x, y);
    // The loop runs backwards, but each index writes only its own curve, so the order does not
    // change the result.
    for (int i = shape.curves.size() - 1; i >= 0; i--) {
      CubicSegment startCurve = startShape.curves.get(i);
      CubicSegment endCurve = endShape.curves.get(i);
      PointF startControl1 = startCurve.controlPoint1;
      PointF startControl2 = startCurve.controlPoint2;
      PointF startVertex = startCurve.vertex;
      PointF endControl1 = endCurve.controlPoint1;
      PointF endControl2 = endCurve.controlPoint2;
      PointF endVertex = endCurve.vertex;
      CubicSegment curve = shape.curves.get(i);
      x = MathUtils.lerp(startControl1.x, endControl1.x, progress);
      y = MathUtils.lerp(startControl1.y, endControl1.y, progress);
      curve.controlPoint1.set(x, y);
      curve = shape.curves.get(i);
      x = MathUtils.lerp(startControl2.x, endControl2.x, progress);
      y = MathUtils.lerp(startControl2.y, endControl2.y, progress);
      curve.controlPoint2.set(x, y);
      curve = shape.curves.get(i);
      x = MathUtils.lerp(startVertex.x, endVertex.x, progress);
      y = MathUtils.lerp(startVertex.y, endVertex.y, progress);
      curve.vertex.set(x, y);
    } 
    ShapeData shapeData = this.interpolatedShape;
    Path path1 = this.path;
    // Reset clears the previous frame's contours before the path is rebuilt.
    path1.reset();
    PointF initialPoint = shapeData.initialPoint;
    path1.moveTo(initialPoint.x, initialPoint.y);
    // lastPoint is a static point that tracks the pen position, used to spot straight segments.
    MathUtils.lastPoint.set(initialPoint.x, initialPoint.y);
    for (int i = 0; i < shapeData.curves.size(); i++) {
      CubicSegment cubicSegment = shapeData.curves.get(i);
      PointF control1 = cubicSegment.controlPoint1;
      PointF control2 = cubicSegment.controlPoint2;
      PointF vertex = cubicSegment.vertex;
      // A segment whose first control sits on the previous pen point and whose second sits on its
      // vertex is a straight line; e.g. pen (0,0), controls (0,0) and (5,5), vertex (5,5) gives
      // lineTo(5,5).
      if (control1.equals(MathUtils.lastPoint) && control2.equals(vertex)) {
        path1.lineTo(vertex.x, vertex.y);
      } else {
        path1.cubicTo(control1.x, control1.y, control2.x, control2.y, vertex.x, vertex.y);
      } 
      MathUtils.lastPoint.set(vertex.x, vertex.y);
    } 
    // Closing joins the last vertex back to the initial point.
    if (shapeData.closed)
      path1.close(); 
    return this.path;
  }
}
