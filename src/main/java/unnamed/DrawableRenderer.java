/*
 * Turns any drawable into an opaque RGB_565 bitmap sized to a parent view. Translucent pixels take
 * the colour of the next opaque pixel before the small image is scaled up.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DrawableRenderer {

    /**
     * Draws the drawable into a 20×20 ARGB_8888 bitmap, then stretches it to the parent's size, or
     * 30dp per side while the parent is unmeasured.
     */
    public Bitmap renderToBitmap(Drawable drawable, ViewGroup parentView) {

        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Exceptions from setBounds are swallowed, so drawing still goes ahead with whatever
        // bounds the drawable already had.
        try {
            drawable.setBounds(0, 0, 20, 20);
        } catch (Exception e) {
        }
        drawable.draw(c);
        int[] pixel = new int[400];
        int curColor;

        // Holds indices of translucent pixels seen since the last opaque one, in row-major order
        // (index = row * 20 + column), so they can be filled once an opaque pixel is reached.
        List<Integer> clearIndex = new ArrayList<Integer>();
        for (int i = 0; i < b.getHeight(); i++) {
            for (int j = 0; j < b.getWidth(); j++) {
                curColor = b.getPixel(j, i);
                // Alpha below 200 counts as translucent. For example, if a row starts with three
                // faint pixels and then opaque red at column 3, indices 0 to 2 are filled with
                // red. Translucent pixels after the last opaque one keep the int value 0.
                if (Color.alpha(curColor) < 200) {
                    clearIndex.add((i * 20) + j);
                } else {
                    if (clearIndex.size() > 0) {
                        for (int index : clearIndex) {
                            pixel[index] = curColor;
                        }
                        clearIndex.clear();
                        pixel[(i * 20) + j] = curColor;
                    } else {
                        pixel[(i * 20) + j] = curColor;
                    }
                }
            }
        }

        int offsetWidth;
        if (parentView.getWidth() == 0) {
            offsetWidth = (int) AppUtils2.dpToPx(30.0F);
        } else {
            offsetWidth = parentView.getWidth();
        }

        int offsetHeight;
        if (parentView.getHeight() == 0) {
            offsetHeight = (int) AppUtils2.dpToPx(30.0F);
        } else {
            offsetHeight = parentView.getHeight();
        }

        Bitmap newb = Bitmap.createBitmap(offsetWidth, offsetHeight, Bitmap.Config.RGB_565);
        Canvas newCanvas = new Canvas(newb);
        RectF newRect = new RectF(0, 0, offsetWidth, offsetHeight);
        // The 20×20 pixel array becomes an RGB_565 bitmap, dropping alpha, and is stretched over
        // the whole target rectangle.
        newCanvas.drawBitmap(Bitmap.createBitmap(pixel, 20, 20, Bitmap.Config.RGB_565), null, newRect, null);

        return newb;
    }
}
