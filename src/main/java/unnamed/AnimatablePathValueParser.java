/*
 * Reads an animated position from Lottie JSON. parseValue walks one object: a "k" entry becomes a
 * keyframe list through parseKeyframes, and "x" and "y" entries become separate float keyframe
 * values. A string under "x" or "y" is skipped and only flagged, and the flag adds a single
 * warning to the composition after the object closes. When "k" was read it is returned and any
 * split values are dropped; otherwise the two float values are paired in a SplitPathValue.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class AnimatablePathValueParser
{
    public static JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("k", "x", "y");

    public static Keyframes parseKeyframes(JsonReader jr, AnimationComposition map) throws IOException
    {
        List arrayList = new ArrayList<>();
        // An array holds real keyframes; any other token is read as one static point and wrapped
        // in a single keyframe.
        if (jr.peek() == JsonReader.Token.BEGIN_ARRAY)
        {
            jr.beginArray();
            while (jr.hasNext())
            {
                // An element that opens an object goes to KeyframeParser with hasValues true; any
                // other element, such as a bare number, gets false.
                boolean hasValues = jr.peek() == JsonReader.Token.BEGIN_OBJECT;
                arrayList.add(new KeyframeWrapper(map, KeyframeParser.parse(jr, map, PointFParser.INSTANCE, Utils.dpScale(), hasValues)));
            }
            jr.endArray();
            // setEndFrames runs only after the whole array has been read, so it sees the complete
            // list.
            KeyframesParser.setEndFrames(arrayList);
        }
        else
        {
            arrayList.add(new Keyframe(ValueUtils.parseSingle(jr, PointFParser.INSTANCE)));
        }
        return new Keyframes(arrayList);
    }

    public static KeyframedValue<PointF, PointF> parseValue(JsonReader jr, AnimationComposition map) throws IOException
    {
        jr.beginObject();
        Keyframes parseKeyframes = null;
        boolean hasExpressions = false;
        FloatKeyframeValue animatableFloatValue = null;
        FloatKeyframeValue animatableFloatValue2 = null;
        while (jr.peek() != JsonReader.Token.END_OBJECT)
        {
            switch (jr.selectName(KEYFRAME_NAMES))
            {
                case 0:
                    parseKeyframes = parseKeyframes(jr, map);
                    break;
                case 1:
                    if (jr.peek() == JsonReader.Token.STRING)
                    {
                        jr.skipValue();
                        hasExpressions = true;
                        break;
                    }
                    animatableFloatValue = Preconditions.parseFloatKeyframes(jr, map, true);
                    break;
                case 2:
                    if (jr.peek() == JsonReader.Token.STRING)
                    {
                        jr.skipValue();
                        hasExpressions = true;
                        break;
                    }
                    animatableFloatValue2 = Preconditions.parseFloatKeyframes(jr, map, true);
                    break;
                default:
                    jr.skipName();
                    jr.skipValue();
                    break;
            }
        }
        jr.endObject();
        if (hasExpressions)
        {
            map.addWarning("Lottie doesn't support expressions.");
        }
        if (parseKeyframes != null)
        {
            return parseKeyframes;
        }
        // Either float value is still null here when its name was absent or held a string.
        return new SplitPathValue(animatableFloatValue, animatableFloatValue2);
    }
}
