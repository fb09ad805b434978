/*
 * Reads the fields of one rectangle shape object into a PositionedShape: nm is the name, p the
 * animated position, s the size, hd the hidden flag and d the direction.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import android.graphics.PointF;

public class RectangleShapeParser {
    public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "hd", "d");

    public static PositionedShape parse(
            JsonReader reader, AnimationComposition composition, int defaultDirection) throws IOException {
        String name = null;
        KeyframedValue<PointF, PointF> position = null;
        PointValue size = null;

        boolean hidden = false;
        // Without a d field the direction comes from defaultDirection; only direction 3 means
        // reversed, so defaultDirection 3 gives true while a later "d": 1 gives false.
        boolean reversed = defaultDirection == 3;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = AnimatablePathValueParser.parseValue(reader, composition);
                    break;
                case 2:
                    size = Preconditions.parsePointValue(reader, composition);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                case 4:
                    reversed = reader.nextInt() == 3;
                    break;
                default:
                    // Unknown keys and their values are both consumed so the loop can reach the
                    // next field.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new PositionedShape(name, position, size, reversed, hidden);
    }
}
