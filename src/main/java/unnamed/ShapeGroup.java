/*
 * Holds a named, possibly hidden list of child shape models and builds a ShapeContent layer from
 * the whole group for a LottieDrawable.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements LayerFactory {
   public final String name;
   public final List<LayerFactory> shapes;
   public final boolean hidden;

   public ShapeGroup(String name, List<LayerFactory> shapes, boolean hidden) {
      this.name = name;
      this.shapes = shapes;
      this.hidden = hidden;
   }

   @Override
   public Content createLayer(LottieDrawable effectContext, ContentModel contentModel) {
      return new ShapeContent(effectContext, contentModel, this);
   }

   @Override
   public String toString() {
      // Produces text such as ShapeGroup{name='body' Shapes: [...]}, with each child printed
      // through its own toString.
      return StringUtils.newBuilder("ShapeGroup{name='").append(this.name).append("' Shapes: ").append(Arrays.toString(this.shapes.toArray())).append('}').toString();
   }
}
