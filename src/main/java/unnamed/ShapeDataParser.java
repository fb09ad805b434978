/*
 * Turns a Lottie shape object (a closed flag plus lists of vertices, in-tangents and out-tangents)
 * into ShapeData; the shared INSTANCE serves as the ValueParser. Tangents are stored relative to
 * their vertex, so each control point is its vertex plus a tangent. This gives one CubicSegment
 * for each vertex after the first, plus one closing segment back to the first vertex when the
 * shape is closed.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parses shape data into a start point and a list of cubic segments.
 */
public class ShapeDataParser implements ValueParser {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  public static final JsonReader.Options SHAPE_NAMES = JsonReader.Options.of("c", "v", "i", "o");

  @Override
  public Object parse(JsonReader reader, float scale) throws IOException {
    // Sometimes the points data is on a deeper level of the json object.
    final boolean isInArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isInArray) {
      reader.beginArray();
    }
    reader.beginObject();

    List<PointF> vertices = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    boolean closed = false;

    while (reader.hasNext()) {
      switch (reader.selectName(SHAPE_NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          vertices = ValueUtils.parsePoints(reader, scale);
          break;
        case 2:
          inTangents = ValueUtils.parsePoints(reader, scale);
          break;
        case 3:
          outTangents = ValueUtils.parsePoints(reader, scale);
          break;
        default:
          // Unknown name.
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();
    // The wrapping array, if any, is closed after skipping anything that follows the object.
    if (isInArray) {
      while (reader.hasNext()) {
        reader.skipValue();
      }
      reader.endArray();
    }

    // All three point lists are required; closed stays false when its name is absent.
    if (vertices == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    // An empty vertex list yields an open shape at the origin with no segments, so get(0) below is
    // never reached.
    if (vertices.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.<CubicSegment>emptyList());
    }

    int length = vertices.size();
    PointF initialPoint = vertices.get(0);
    List<CubicSegment> newSegmentList = new ArrayList<>(length);
    // Segment i runs from vertex i-1 to vertex i. For example, vertices (0,0) and (10,0), with
    // out-tangent (2,0) on the first and in-tangent (-2,0) on the second, give control points
    // (2,0) and (8,0). Tangent lists shorter than the vertex list make get throw.
    for (int i = 1; i < length; i++) {
      PointF cubicVertice2 = vertices.get(i);
      PointF cubicVertice1 = vertices.get(i - 1);

      PointF cp1 = outTangents.get(i - 1);
      PointF cp2 = inTangents.get(i);

      PointF controlPoint1 =  MathUtils.addPoints(cubicVertice1, cp1);
      PointF controlPoint2 = MathUtils.addPoints(cubicVertice2, cp2);

      CubicSegment segment = new CubicSegment(controlPoint1, controlPoint2, cubicVertice2);
      newSegmentList.add(segment);
    }

    // The closing segment runs from the last vertex back to vertex 0, so a closed shape with n
    // vertices has n segments.
    if (closed) {
      PointF cubicVertice2 = vertices.get(0);
      PointF cubicVertice1 = vertices.get(length - 1);

      PointF cp1 = outTangents.get(length - 1);
      PointF cp2 = inTangents.get(0);

      PointF controlPoint1 = MathUtils.addPoints(cubicVertice1,cp1);
      PointF controlPoint2 = MathUtils.addPoints(cubicVertice2,cp2);

      CubicSegment segment = new CubicSegment(controlPoint1, controlPoint2, cubicVertice2);
      newSegmentList.add(segment);
    }

    return new ShapeData(initialPoint, closed, newSegmentList);
  }
}
