/*
 * Pairs a recursive file delete with small wrappers over KeyframesParser that pick the scale
 * factor and value parser for each kind of animation property. Point sizes, and floats when isDp
 * is set, are multiplied by the screen density scale from Utils.dpScale. Generic and integer
 * keyframes use a scale of 1.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Checks and file helpers.
 */
public class Preconditions {

    /**
     * Deletes the file, or the directory with everything under it. True when it is gone.
     */
    public static boolean deleteFile(File file) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Child results are ignored; the exists check counts an already missing file as deleted,
        // and the result is false if a child could not be removed and the directory stays.
        return file.delete() || !file.exists();
    }

    /**
     * Keyframes of an animation property read unscaled by the given parser.
     */
    public static <T> List<Keyframe<T>> parseKeyframeList(JsonReader reader, AnimationComposition composition, ValueParser<T> parser) throws IOException {
        return KeyframesParser.parse(reader, composition, 1f, parser);
    }

    /**
     * Float keyframes, scaled to screen density when isDp.
     */
    public static FloatKeyframeValue parseFloatKeyframes(JsonReader reader, AnimationComposition composition, boolean isDp) throws IOException {
        return new FloatKeyframeValue(KeyframesParser.parse(reader, composition, isDp ? Utils.dpScale() : 1f, FloatEvaluator.INSTANCE));
    }

    public static IntKeyframeAnimation parseIntKeyframes(JsonReader reader, AnimationComposition composition) throws IOException {
        // Integer keyframes are read at scale 1 through ScaleCalculator.
        return new IntKeyframeAnimation(parseKeyframeList(reader, composition, ScaleCalculator.INSTANCE));
    }

    public static PointValue parsePointValue(JsonReader reader, AnimationComposition composition) throws IOException {
        return new PointValue(KeyframesParser.parse(reader, composition, Utils.dpScale(), PointFParser.INSTANCE));
    }
}
