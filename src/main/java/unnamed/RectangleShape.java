/*
 * Description of a rectangle shape, holding its name, animated position, size, corner radius and a
 * hidden flag. As a LayerFactory, createLayer builds a RoundedRectangleContent from this
 * description for the given drawable and layer.
 */
package unnamed;

import android.graphics.PointF;

public class RectangleShape implements LayerFactory {
    public final FloatKeyframeValue cornerRadius;
    public final boolean hidden;
    public final String name;
    public final KeyframedValue<PointF, PointF> position;
    public final PointKeyframeValue size;

    public RectangleShape(String str, KeyframedValue<PointF, PointF> keyframedValue, PointKeyframeValue pointValue, FloatKeyframeValue floatValue, boolean z) {
        this.name = str;
        this.position = keyframedValue;
        this.size = pointValue;
        this.cornerRadius = floatValue;
        this.hidden = z;
    }

    @Override
    public Content createLayer(EffectContext drawable, AnimationLayer layer) {
        return new RoundedRectangleContent(drawable, layer, this);
    }

    /**
     * Lists only position and size, so name, corner radius and hidden do not appear.
     */
    public String toString() {
        StringBuilder builder = TextBuilder.start("RectangleShape{position=");
        builder.append(this.position);
        builder.append(", size=");
        builder.append(this.size);
        builder.append('}');
        return builder.toString();
    }
}
