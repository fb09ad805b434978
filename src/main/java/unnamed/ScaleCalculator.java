package unnamed;

public class ScaleCalculator implements ValueParser {

    public static final ScaleCalculator INSTANCE = new ScaleCalculator();

    @Override
    public Object parse(JsonReader reader, float scale) {
        // Rounds to the nearest int. A read of 10.4 at scale 2 gives 20.8, returned as 21.
        return Math.round(valueFloat.readFloat(reader) * scale);
    }
}
