/*
 * Reads one gradient fill shape from a Lottie JSON stream into a GradientFill. parse makes one
 * pass over the object's keys, matching each against NAMES by index. A second loop over the nested
 * "g" object uses GRADIENT_NAMES, so the count read under "p" can be handed to
 * GradientColorParser. Unknown keys are skipped together with their values. The caller must
 * already have opened the object, because parse starts with hasNext and never calls beginObject or
 * endObject for it.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class GradientFillParser {

  /**
   * The index of each key here is the case number used in the switch below.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of(
      "nm",
      "g",
      "o",
      "t",
      "s",
      "e",
      "r",
      "hd"
  );

  /**
   * Keys of the nested "g" object: "p" holds the point count and "k" the animated color data that
   * needs it.
   */
  public static final JsonReader.Options GRADIENT_NAMES = JsonReader.Options.of(
      "p",
      "k"
  );

  public static GradientFill parse(JsonReader reader, LottieComposition composition) throws IOException {
    // Each of these stays null unless its key appears, and GradientFill receives whatever was
    // read.
    String name = null;
    AnimatableGradientColorValue gradientColor = null;
    AnimatableIntegerValue opacity = null;
    GradientType gradientType = null;
    AnimatablePointValue startPoint = null;
    AnimatablePointValue endPoint = null;
    // Defaults used when a key is absent: WINDING fill, not hidden, and null for the rest.
    Path.FillType fillType = Path.FillType.WINDING;
    boolean hidden = false;

    while (reader.hasNext()) {
      // selectName gives -1 for a name outside NAMES without consuming it, which is why the
      // default branch skips both the name and its value.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          reader.beginObject();
          // If "k" comes before "p" in this group, GradientColorParser is given -1 instead of a point count.
          int points = -1;
          while (reader.hasNext()) {
            switch (reader.selectName(GRADIENT_NAMES)) {
              case 0:
                points = reader.nextInt();
                break;
              case 1:
                gradientColor =
                    new AnimatableGradientColorValue(AnimatableValueParser.parse(reader, composition, new GradientColorParser(points)));
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 3:
          // Only 1 maps to LINEAR. Any other number gives RADIAL.
          gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          startPoint = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 5:
          endPoint = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 6:
          // Only 1 keeps WINDING. Any other number gives EVEN_ODD.
          fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // The two nulls fill GradientFill's remaining constructor slots, which nothing parsed here
    // supplies.
    return new GradientFill(name, gradientType, fillType, gradientColor,
        opacity, startPoint, endPoint, null, null, hidden);

  }
}
