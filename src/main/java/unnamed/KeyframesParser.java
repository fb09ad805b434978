/*
 * Collects all keyframes of one property from the "k" field. It chooses static or animated parsing
 * from what the value holds, then links the keyframes in sequence through setEndFrames so that
 * each span knows where it ends.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the keyframes of one property: {"k": value} or {"k": [keyframe, ...]}.
 */
public class KeyframesParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("k");

    public static <T> List<Keyframe<T>> parse(JsonReader reader, AnimationComposition composition, float scale, ValueParser<T> valueParser) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        // A string here is an expression, so a warning is added and an empty list is returned with
        // the string left unread.
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(NAMES) != 0) {
                reader.skipValue();
                continue;
            }
            if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                reader.beginArray();
                // An array whose first element is a number, such as [10, 20], is one static point,
                // not a list of keyframes.
                if (reader.peek() == JsonReader.Token.NUMBER) {
                    // A static value that is itself an array of numbers.
                    keyframes.add(KeyframeParser.parse(reader, composition, valueParser, scale, false));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(KeyframeParser.parse(reader, composition, valueParser, scale, true));
                    }
                }
                reader.endArray();
            } else {
                // A bare number or object after "k" is one static value.
                keyframes.add(KeyframeParser.parse(reader, composition, valueParser, scale, false));
            }
        }
        reader.endObject();
        setEndFrames(keyframes);
        return keyframes;
    }

    /**
     * Each keyframe ends where the next starts and, without its own end value, ends on the next
     * start value. A last keyframe without values is dropped.
     */
    public static void setEndFrames(List<? extends Keyframe<?>> keyframes) {
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            Keyframe keyframe = keyframes.get(i);
            Keyframe next = keyframes.get(i + 1);
            // Example: keyframes starting at frames 0, 30 and 60 get end frames 30 and 60; the
            // last keeps its null end frame.
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null && next.startValue != null) {
                keyframe.endValue = next.startValue;
                if (keyframe instanceof KeyframeWrapper) {
                    ((KeyframeWrapper) keyframe).createPath();
                }
            }
        }
        // A lone keyframe is never removed, even when it has no values.
        if (size > 1) {
            Keyframe<?> last = keyframes.get(size - 1);
            if (last.startValue == null || last.endValue == null) {
                keyframes.remove(last);
            }
        }
    }
}
