/*
 * Plain holder bundling the keyframed transform properties of a layer. It computes nothing itself;
 * each field is exactly what the constructor received.
 */
package unnamed;

import android.graphics.PointF;

/**
 * The animated transform of a layer: anchor, position, scale, rotation, opacity and skew. Each
 * is null when it leaves the layer unchanged.
 */
public class Layer {
    /**
     * Anchor point keyframes are plain points, while position may be any keyframed point value.
     */
    public final Keyframes anchorPoint;
    public final KeyframedValue<PointF, PointF> position;
    public final ScaleKeyframes scale;
    public final FloatKeyframeValue rotation;
    /**
     * Opacity is the only property held as an int animation; the start and end opacities are float
     * keyframe values.
     */
    public final IntKeyframeAnimation opacity;
    public final FloatKeyframeValue startOpacity;
    public final FloatKeyframeValue endOpacity;
    public final FloatKeyframeValue skew;
    public final FloatKeyframeValue skewAngle;

    public Layer(Keyframes anchorPoint, KeyframedValue<PointF, PointF> position, ScaleKeyframes scale, FloatKeyframeValue rotation, IntKeyframeAnimation opacity,
                 FloatKeyframeValue startOpacity, FloatKeyframeValue endOpacity, FloatKeyframeValue skew, FloatKeyframeValue skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }
}
