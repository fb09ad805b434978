/*
 * Parses a point from Lottie JSON, either as an array or as two bare numbers, and returns a PointF
 * in percent units times scale.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser2 implements ValueParser {
    public static final PointFParser2 INSTANCE = new PointFParser2();

    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        // Extra array entries after x and y are skipped. Without an array, the skip loop consumes
        // the rest of the enclosing container.
        boolean isArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (isArray) {
            jsonReader.endArray();
        }
        // For example, [50, 200] with scale 2 gives (1, 4).
        return new PointF((x / 100.0f) * scale, (y / 100.0f) * scale);
    }
}
