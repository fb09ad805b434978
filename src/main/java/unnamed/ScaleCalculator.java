/*
 * Reads one JSON number, multiplies it by scale, and returns the product rounded to the nearest
 * int; for example, 2.4 at scale 1.5 gives 3.6, which becomes 4.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ScaleCalculator implements ValueParser {

    public static final ScaleCalculator INSTANCE = new ScaleCalculator();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        return Math.round(ValueUtils.readFloat(reader) * scale);
    }
}
