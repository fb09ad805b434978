/*
 * Turns the JSON at the reader into one Keyframe. A non-animated call parses only the value. An
 * animated call walks the object's fields, then picks a linear, hold or cubic bezier interpolator,
 * and leaves the end frame open for KeyframesParser.setEndFrames to fill in.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one keyframe: either an animated keyframe object or a bare static value.
 */
public class KeyframeParser {
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * The order of these names fixes the switch cases below: t=0, s=1, e=2, o=3, i=4, h=5, to=6,
     * ti=7; any other name reaches default and is skipped.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");

    public static <T> Keyframe<T> parse(JsonReader reader, AnimationComposition composition, ValueParser<T> valueParser, float scale, boolean animated) throws IOException {
        // A static value has no frame data, so the single-value constructor spreads it over the
        // whole timeline.
        if (!animated) {
            return new Keyframe<>(valueParser.parse(reader, scale));
        }
        PointF cp1 = null;
        PointF cp2 = null;
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        PointF pathCp1 = null;
        PointF pathCp2 = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    // Easing control points are read at scale 1 because they live in the unit
                    // square, while the spatial points "to" and "ti" are multiplied by scale like
                    // the values.
                    cp1 = ValueUtils.readPointF(reader, 1f);
                    break;
                case 4:
                    cp2 = ValueUtils.readPointF(reader, 1f);
                    break;
                case 5:
                    // Only an h of exactly 1 counts as a hold.
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    pathCp1 = ValueUtils.readPointF(reader, scale);
                    break;
                case 7:
                    pathCp2 = ValueUtils.readPointF(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Linear is kept when the keyframe is not a hold and either control point is missing.
        Interpolator interpolator = LINEAR_INTERPOLATOR;
        if (hold) {
            // A hold keeps the start value until the next keyframe.
            endValue = startValue;
        } else if (cp1 != null && cp2 != null) {
            // Control point x values must stay within 0..1 for a valid bezier interpolator.
            interpolator = PathInterpolatorCompat.create(MathUtils.clamp(cp1.x, 0f, 1f), cp1.y, MathUtils.clamp(cp2.x, 0f, 1f), cp2.y);
        }
        // A null endFrame keeps getEndProgress at 1 until setEndFrames links this keyframe to the
        // next one.
        Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }
}
