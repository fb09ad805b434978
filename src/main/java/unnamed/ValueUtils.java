/*
 * Static readers for animation JSON that step through Lottie's streaming JsonReader. Each method
 * leaves the reader past what it read, so callers can chain them through a document. readPointF
 * and readFloat peek the next token to accept several layouts of the same value. parsePoints calls
 * readPointF for each inner array.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads colours, points and numbers from animation JSON.
 */
public class ValueUtils {
    /**
     * Index 0 is x and 1 is y, which matches the cases of the switch in readPointF; selectName
     * gives -1 for any other name.
     */
    public static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    /**
     * [r, g, b, ...] with channels in 0..1, read as an opaque colour.
     */
    public static int readColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Each channel is multiplied by 255 and truncated, so 0.5 gives 127 and 1.0 gives 255; any
        // fourth entry is skipped with the rest.
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    /**
     * An array of points, each itself an array.
     */
    public static List<PointF> parsePoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        // Stops at the first token that is not an inner array, which for well-formed input is the
        // outer END_ARRAY. Each inner array is opened here and closed after readPointF has read
        // its numbers through the NUMBER branch.
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(readPointF(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    /**
     * A point given as bare numbers, as [x, y] or as {"x": .., "y": ..}, scaled.
     */
    public static PointF readPointF(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.peek();
        // Here the caller has already opened the enclosing array. Its remaining values are
        // skipped, but its end is left for the caller to consume, as parsePoints does.
        if (token == JsonReader.Token.NUMBER) {
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return new PointF(x * scale, y * scale);
        } else if (token == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            // Skips extra entries, such as a third coordinate, so that endArray lands on this
            // array's own end.
            while (reader.peek() != JsonReader.Token.END_ARRAY) {
                reader.skipValue();
            }
            reader.endArray();
            return new PointF(x * scale, y * scale);
        } else if (token == JsonReader.Token.BEGIN_OBJECT) {
            // Missing keys keep 0, so {"y": 2} with scale 2 gives (0, 4).
            float x = 0f;
            float y = 0f;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(POINT_NAMES)) {
                    case 0:
                        x = readFloat(reader);
                        break;
                    case 1:
                        y = readFloat(reader);
                        break;
                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new PointF(x * scale, y * scale);
        }
        throw new IllegalArgumentException("Unknown point starts with " + token);
    }

    /**
     * A number, or the first number of an array.
     */
    public static float readFloat(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        if (token == JsonReader.Token.NUMBER) {
            return (float) reader.nextDouble();
        } else if (token == JsonReader.Token.BEGIN_ARRAY) {
            // For [3.5, 1] this yields 3.5 and leaves the reader after the array's end; an object
            // or a string throws instead.
            reader.beginArray();
            float value = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return value;
        }
        throw new IllegalArgumentException("Unknown value for token of type " + token);
    }

    /**
     * One value read by the parser at screen density scale.
     */
    public static <T> T parseSingle(JsonReader reader, ValueParser<T> parser) throws IOException {
        return parser.parse(reader, Utils.dpScale());
    }
}
