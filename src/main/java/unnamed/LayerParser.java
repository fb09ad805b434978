/*
 * Parses a transform object from a Lottie JSON stream into a Layer of anchor, position, scale,
 * rotation, opacity, start and end opacity, skew and skew-angle values. The surrounding braces are
 * optional: they are consumed only when the stream is at BEGIN_OBJECT, otherwise the keys are read
 * from the object the caller already opened. Each recognised key is handed to a dedicated keyframe
 * parser and unknown keys are skipped. After reading, transforms that are static and equal to the
 * identity are set to null, so the Layer holds only the parts that change something.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import android.graphics.PointF;

public class LayerParser {

    public static Layer parse(JsonReader reader, AnimationComposition animationComposition) throws IOException {
        boolean hasParent = false;
        if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            hasParent = true;
        }
        if (hasParent) {
            reader.beginObject();
        }
        Keyframes anchorPoint = null;
        KeyframedValue<PointF, PointF> position = null;
        FloatKeyframeValue rotation = null;
        ScaleKeyframes scale = null;
        IntKeyframeAnimation opacity = null;
        FloatKeyframeValue startOpacity = null;
        FloatKeyframeValue endOpacity = null;
        FloatKeyframeValue skewValues = null;
        FloatKeyframeValue skewAngleValues = null;
        // selectName gives the key's index in LAYER_NAMES, e.g. "rz" gives 3 and "r" gives 4. Any
        // other result, including an unknown key, reaches default and is skipped.
        while (reader.hasNext()) {
            switch (reader.selectName(LAYER_NAMES)) {
                case 0:
                    // The anchor is nested in an object whose "k" entry holds the keyframes. Its
                    // other entries are skipped, and endObject closes it before the outer loop
                    // continues.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(HIDDEN_OPTIONS)) {
                            case 0:
                                anchorPoint = AnimatablePathValueParser.parseKeyframes(reader, animationComposition);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    continue;
                case 1:
                    position = AnimatablePathValueParser.parseValue(reader, animationComposition);
                    continue;
                case 2:
                    scale = new ScaleKeyframes(Preconditions.parseKeyframeList(reader, animationComposition, PointFParser2.INSTANCE));
                    continue;
                case 3:
                    // Case 3 has no continue, so after the warning a 3D rotation falls through to
                    // case 4 and is parsed as ordinary rotation.
                    animationComposition.addWarning("Lottie doesn't support 3D layers.");
                case 4:
                    rotation = Preconditions.parseFloatKeyframes(reader, animationComposition, false);
                    // An empty list gets one keyframe built from 0f values and the composition's
                    // endFrame. A first keyframe with a null startValue is replaced the same way.
                    // This guarantees that the check below can read keyframes.get(0).startValue.
                    if (rotation.keyframes.isEmpty()) {
                        rotation.keyframes.add(new Keyframe<>(animationComposition, 0f, 0f, null, 0f,
                                animationComposition.endFrame));
                    } else if (rotation.keyframes.get(0).startValue == null) {
                        rotation.keyframes.set(0, new Keyframe<>(animationComposition, 0f, 0f, null, 0f,
                                animationComposition.endFrame));
                    }
                    continue;
                case 5:
                    opacity = Preconditions.parseIntKeyframes(reader, animationComposition);
                    continue;
                case 6:
                    startOpacity = Preconditions.parseFloatKeyframes(reader, animationComposition, false);
                    continue;
                case 7:
                    endOpacity = Preconditions.parseFloatKeyframes(reader, animationComposition, false);
                    continue;
                case 8:
                    skewValues = Preconditions.parseFloatKeyframes(reader, animationComposition, false);
                    continue;
                case 9:
                    skewAngleValues = Preconditions.parseFloatKeyframes(reader, animationComposition, false);
                    continue;
                default:
                    reader.skipName();
                    reader.skipValue();
                    continue;
            }
        }
        if (hasParent) {
            reader.endObject();
        }

        // Static values that leave the layer unchanged are dropped.
        boolean isNullAnchor = anchorPoint == null || (anchorPoint.isStatic() &&
                anchorPoint.getKeyframes().get(0).startValue.equals(0, 0));
        if (isNullAnchor) {
            anchorPoint = null;
        }
        // A SplitPathValue position is never dropped here, even when static at zero, because the
        // zero check applies only to other position types.
        boolean isNullPosition = position == null || ((!(position instanceof SplitPathValue)) &&
                (position.isStatic() &&
                        position.getKeyframes().get(0).startValue.equals(0, 0)));
        if (isNullPosition) {
            position = null;
        }
        boolean isNullRotation = rotation == null || (rotation.isStatic() && rotation.keyframes.get(0).startValue == 0);
        if (isNullRotation) {
            rotation = null;
        }
        // Scale counts as identity only when x and y are both exactly 1. For example, a static (1,
        // 0.5) scale is kept.
        boolean isNullScale = scale == null || (scale.isStatic() && scale.keyframes.get(0).startValue.x == 1f
                && scale.keyframes.get(0).startValue.y == 1f);
        if (isNullScale) {
            scale = null;
        }
        boolean isNullSkew = skewValues == null || (skewValues.isStatic() && skewValues.keyframes.get(0).startValue == 0);
        if (isNullSkew) {
            skewValues = null;
        }
        boolean isNullSkewAngle = skewAngleValues == null || (skewAngleValues.isStatic() && skewAngleValues.keyframes.get(0).startValue == 0);
        if (isNullSkewAngle) {
            skewAngleValues = null;
        }

        // opacity, startOpacity and endOpacity are passed through as parsed. Only the other six
        // values may have been nulled above.
        return new Layer(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity,
                skewValues, skewAngleValues);
    }

    /**
     * The position of each key fixes its case number in the switch, so reordering these strings
     * changes which parser handles which key.
     */
    public static JsonReader.Options LAYER_NAMES = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
    public static JsonReader.Options HIDDEN_OPTIONS = JsonReader.Options.of("k");
}
