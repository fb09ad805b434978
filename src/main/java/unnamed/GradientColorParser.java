/*
 * Reads a gradient from a flat list of numbers. Each color stop takes four numbers, and the
 * optional tail holds position and opacity pairs. The result is ColorStops of positions and ARGB
 * colors; when opacity pairs are present, each color's alpha is interpolated from them at that
 * color's position.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class GradientColorParser implements ValueParser {
   /**
    * A value of -1 means the count is derived from the first parsed list; the derived count is
    * stored and reused by later parse calls on this instance.
    */
   public int colorStopCount;

   public GradientColorParser(int colorPoints) {
      this.colorStopCount = colorPoints;
   }

   @Override
   public Object parse(JsonReader reader, float scale) throws IOException {
      List array = new ArrayList();
      boolean inArray;
      // Accepts either a bracketed array or a bare run of numbers at the reader's current level.
      if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
         inArray = true;
      } else {
         inArray = false;
      }

      if (inArray) {
         reader.beginArray();
      }

      while(reader.hasNext()) {
         array.add(Float.valueOf((float)reader.nextDouble()));
      }

      if (inArray) {
         reader.endArray();
      }

      if (this.colorStopCount == -1) {
         // Four numbers per stop: 12 numbers give 3 stops, and a partial group is dropped by
         // integer division.
         this.colorStopCount = array.size() / 4;
      }

      float[] positions = new float[this.colorStopCount];
      int[] colors = new int[this.colorStopCount];
      int r = 0;
      int g = 0;
      // Each group of four is position, red, green, blue in the 0..1 range; channels scale by 255
      // and truncate, so 0.5 becomes 127.
      for(int i = 0; i < this.colorStopCount * 4; ++i) {
         int colorIndex = i / 4;
         double value = ((Float)array.get(i)).floatValue();
         int index = i % 4;
         if (index != 0) {
            if (index == 1) {
               r = (int)((double)255 * value);
            } else if (index == 2) {
               g = (int)((double)255 * value);
            } else if (index == 3) {
               colors[colorIndex] = Color.argb(255, r, g, (int)((double)255 * value));
            }
         } else {
            positions[colorIndex] = (float)value;
         }
      }

      ColorStops colorStops = new ColorStops(positions, colors);

      int offset = this.colorStopCount * 4;
      if (array.size() > offset) {
         // Values after the color block are read as position and opacity pairs; an odd leftover
         // value is not counted in opacityCount.
         int opacityCount = (array.size() - offset) / 2;

         double[] opacityPositions = new double[opacityCount];
         double[] opacities = new double[opacityCount];

         int opacityIndex = 0;
         for(; offset < array.size(); ++offset) {
            // offset starts at colorStopCount * 4, which is even, so even indexes are positions
            // and odd indexes are opacities.
            if (offset % 2 == 0) {
               opacityPositions[opacityIndex] = ((Float)array.get(offset)).floatValue();
            } else {
               opacities[opacityIndex] = ((Float)array.get(offset)).floatValue();
               ++opacityIndex;
            }
         }

         for(offset = 0; offset < colorStops.colors.length; ++offset) {
            int color = colorStops.colors[offset];
            double position = (double)colorStops.offsets[offset];

            int index = 1;
            double opacity;

            // Finds the first opacity stop at or past the color position and interpolates from the
            // previous stop, with the fraction clamped to 0..1. If no such stop exists, including
            // when there is only one stop, the last opacity is used. Example: stops (0, 1) and (1,
            // 0) with a color at 0.25 give opacity 0.75, which becomes alpha 191.
            while(true) {
               if (index >= opacityPositions.length) {
                  opacity = opacities[opacities.length - 1];
                  break;
               }

               int prevIndex = index - 1;
               double previousOpacityPosition = opacityPositions[prevIndex];
               double opacityPosition = opacityPositions[index];
               if (opacityPositions[index] >= position) {
                  opacity = MathUtils.lerp(opacities[prevIndex], opacities[index], Math.max(0.0D, Math.min(1.0D, (position - previousOpacityPosition) / (opacityPosition - previousOpacityPosition))));
                  break;
               }

               ++index;
            }

            // Only the alpha is replaced; the red, green and blue channels keep their parsed
            // values.
            colorStops.colors[offset] = Color.argb((int)(255.0D * opacity), Color.red(color), Color.green(color), Color.blue(color));
         }
      }

      return colorStops;
   }
}
