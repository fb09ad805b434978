package unnamed;

/**
 * Scales the value read from reader by f. One stateless shared instance.
 */
public class FloatEvaluator implements an {
    public static final FloatEvaluator INSTANCE = new FloatEvaluator();

    @Override
    public Object a(dn reader, float f) {
        return Float.valueOf(im.b(reader) * f);
    }
}
