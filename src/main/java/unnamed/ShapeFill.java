/*
 * Immutable description of a shape fill: fill type, name, animated color and opacity, plus enabled
 * and hidden flags. As a LayerFactory it passes itself, together with the context and model it
 * receives, to a new FillContent built from these values.
 */
package unnamed;

import android.graphics.Path;

public class ShapeFill implements LayerFactory {
    public final Path.FillType fillType;
    public final String name;
    public final IntegerKeyframeAnimation color;
    public final IntKeyframeAnimation opacity;
    public final boolean fillEnabled;
    public final boolean hidden;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, IntegerKeyframeAnimation color, IntKeyframeAnimation opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override
    public Content createLayer(EffectContext effectContext, ContentModel contentModel) {
        return new FillContent(effectContext, contentModel, this);
    }

    @Override
    public String toString() {
        // Only fillEnabled is appended after the prefix text, followed by a closing brace; the
        // color is not printed.
        StringBuilder builder = StringUtils.newBuilder("ShapeFill{color=, fillEnabled=");
        builder.append(this.fillEnabled);
        builder.append('}');
        return builder.toString();
    }
}
