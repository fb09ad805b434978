/*
 * Reads one JSON number and multiplies it by the scale; for example, 2.5 with scale 2 gives 5.0.
 * One shared instance serves all callers, since the class keeps no state.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatEvaluator implements ValueParser {
    public static final FloatEvaluator INSTANCE = new FloatEvaluator();

    @Override
    public Object parse(JsonReader reader, float f) throws IOException {
        return Float.valueOf(ValueUtils.readFloat(reader) * f);
    }
}
