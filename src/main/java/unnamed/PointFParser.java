/*
 * Reads a point from JSON and multiplies both coordinates by scale. Arrays and objects are handed
 * to ValueUtils.readPointF, and a bare number starts an inline pair. Any other token throws
 * IllegalArgumentException.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import android.graphics.PointF;

public class PointFParser implements ValueParser {
  public static final PointFParser INSTANCE = new PointFParser();

  @Override public Object parse(JsonReader reader, float scale) throws IOException {
    JsonReader.Token token = reader.peek();
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return ValueUtils.readPointF(reader, scale);
    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
      return ValueUtils.readPointF(reader, scale);
    } else if (token == JsonReader.Token.NUMBER) {
      // Two consecutive numbers become x and y. For example, 2 and 3 with scale 1.5 give (3.0,
      // 4.5). Any values left in the enclosing container are skipped.
      PointF point =
          new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
