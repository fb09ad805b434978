/*
 * Reads one shape path object into a ShapePath: nm gives the name, ind the index, ks the animated
 * path keyframes and hd the hidden flag; absent fields keep null, 0 or false.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;

public class ShapeGroupParser2 {
  public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");

  public static ShapePath parse(JsonReader reader, AnimationComposition composition) throws IOException {
    String name = null;
    int index = 0;
    ShapePathValue shapePath = null;

    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          index = reader.nextInt();
          break;
        case 2:
          // Keyframe values are decoded by ShapeDataParser and scaled by Utils.dpScale(), so path
          // coordinates are converted for screen density as they are read.
          shapePath = new ShapePathValue(KeyframesParser.parse(reader, composition, Utils.dpScale(), ShapeDataParser.INSTANCE));
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    return new ShapePath(name, index, shapePath, hidden);
  }
}
