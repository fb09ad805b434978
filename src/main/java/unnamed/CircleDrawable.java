/*
 * Drawable that paints a filled, anti-aliased circle in one color at a fixed center and radius.
 * Alpha and color filters are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable{
    public float radius;
    public int centerX;
    public int centerY;
    public final Paint paint;
    /**
     * cR is the paint color, oX and oY the center, and r the radius.
     */
    public CircleDrawable(int cR, int oX, int oY, float r) {
        radius = r;
        centerX = oX; // center point of the circle
        centerY = oY;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(cR);
    }
    public void draw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
    /**
     * Ignores alpha, so the color keeps the alpha it was given in the constructor.
     */
    public void setAlpha(int alpha) {
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so the drawable makes no claim about its opacity.
        return 0;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }
}
