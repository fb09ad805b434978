/*
 * Parses one JSON object with Lottie's JsonReader, reading only its "ty" key and handing the
 * reader to ShapeGroupParser when that value is "gr".
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one item of a shape group's "it" list. Groups ("ty": "gr") are read; items of other
 * types are skipped and give null.
 */
public class ShapeContentParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("ty");

    public static LayerFactory parse(JsonReader reader, AnimationComposition composition) throws IOException {
        LayerFactory item = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Once an item is built, or for any key other than "ty", the name and its value are
            // skipped, so the loop always reaches the object's end; a "ty" other than "gr" leaves
            // item null.
            if (item == null && reader.selectName(NAMES) == 0) {
                if ("gr".equals(reader.nextString())) {
                    item = ShapeGroupParser.parse(reader, composition);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return item;
    }
}
