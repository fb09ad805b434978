/*
 * Reads a shape group's fields from a Lottie JSON stream: the name, the hidden flag and the item
 * array, each of whose entries is parsed by ShapeContentParser. The caller must have opened the
 * enclosing object and must close it, because this loop only reads names until hasNext is false
 * and never consumes braces. Missing keys leave the name null and hidden false.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroupParser {

    public static ShapeGroup parse(JsonReader reader, AnimationComposition animationComposition) throws IOException {
        String name = null;
        boolean hidden = false;

        List<LayerFactory> items = new ArrayList<>();

        while (reader.hasNext()) {
            switch (reader.selectName(GROUP_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        LayerFactory newItem = ShapeContentParser.parse(reader, animationComposition);
                        // Entries for which ShapeContentParser returns null are left out, so the
                        // list can be shorter than the JSON array.
                        if (newItem != null) {
                            items.add(newItem);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new ShapeGroup(name, items, hidden);
    }

    /**
     * The key order gives the switch cases: "nm" is 0, "hd" is 1 and "it" is 2.
     */
    public static JsonReader.Options GROUP_NAMES = JsonReader.Options.of("nm", "hd", "it");

}
