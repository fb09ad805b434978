/*
 * Holds parallel arrays of gradient stop offsets and colors. It refills them in place by blending
 * two other stop sets at fraction f: offsets linearly, colors through GammaEvaluator.
 */
package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;

public class ColorStops {
    public final float[] offsets;
    public final int[] colors;

    public ColorStops(float[] positions, int[] colorValues) {
        this.offsets = positions;
        this.colors = colorValues;
    }

    /**
     * The receiver's arrays must be at least as long as the sources'; only the two color counts
     * are compared. For example, with f 0.25 and offsets 0 and 0.8, the new offset is 0.2.
     */
    public void interpolate(ColorStops colorStops, ColorStops colorStops2, float f) {
        if (colorStops.colors.length == colorStops2.colors.length) {
            for (int i = 0; i < colorStops.colors.length; i++) {
                this.offsets[i] = MathUtils.lerp(colorStops.offsets[i], colorStops2.offsets[i], f);
                this.colors[i] = GammaEvaluator.evaluate(f, colorStops.colors[i], colorStops2.colors[i]);
            }
            return;
        }
        // Differing color counts end here with IllegalArgumentException, and nothing is written.
        StringBuilder sb = StringUtils.newBuilder("Cannot interpolate between gradients. Lengths vary (");
        sb.append(colorStops.colors.length);
        sb.append(" vs ");
        throw new IllegalArgumentException(StringUtils.appendAndBuild(sb, colorStops2.colors.length, ")"));
    }
}
