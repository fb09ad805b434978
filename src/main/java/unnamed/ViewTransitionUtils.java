/*
 * Helpers for view transitions. createSnapshot builds an ImageView showing a bitmap of a view,
 * laid out at the view's position in the group's coordinates, and createViewBitmap does the
 * drawing at a capped pixel count. mergeAnimators combines two optional animators into one that
 * plays both. The API-level flags are computed once when the class loads.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewTransitionUtils {

    /**
     * Each flag gates a call path below: isAttachedToWindow needs KitKat, getOverlay needs
     * JELLY_BEAN_MR2, and Bitmap.createBitmap(Picture) needs Pie.
     */
    public static final boolean hasKitKat = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT );
    public static final boolean hasJellyBeanMr2 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 );
    public static final boolean hasPie = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P );

    public static View createSnapshot(final ViewGroup group, View view, View givenSnapshot) {
        Matrix matrix = new Matrix();
        // The matrix maps view coordinates into group coordinates: it undoes givenSnapshot's
        // scroll, goes to window space, then into the group. Mapping the view's 0,0,width,height
        // rectangle gives its bounds in the group, which are rounded for layout.
        matrix.setTranslate(-givenSnapshot.getScrollX(), -givenSnapshot.getScrollY());
        view.transformMatrixToGlobal(matrix);
        group.transformMatrixToLocal(matrix);
        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        matrix.mapRect(bounds);
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);

        ImageView snapshot = new ImageView(view.getContext());
        snapshot.setScaleType(ImageView.ScaleType.CENTER_CROP);

        boolean viewIsNonOpaque = false;
        boolean viewParentIgnoringInvalidation = false;
        if (hasKitKat){
            // viewIsNonOpaque holds whether the view is detached from the window, and
            // viewParentIgnoringInvalidation holds whether the group is attached. Before KitKat
            // both stay false, so the view is drawn directly.
            viewIsNonOpaque = !view.isAttachedToWindow();
            if (null != group) {
                viewParentIgnoringInvalidation = group.isAttachedToWindow();
            }
        }

        Bitmap bitmap = null;
        // A detached view is drawn only when the group is attached. Otherwise bitmap stays null
        // and the snapshot is an empty ImageView of the right size.
        if (hasJellyBeanMr2 && viewIsNonOpaque) {
            if (viewParentIgnoringInvalidation) {
                // A detached view is drawn while it is temporarily held in the group's overlay.
                ViewGroup parent = (ViewGroup) view.getParent();
                // The child index is saved so the view is re-added at the same position after the
                // overlay round trip.
                int index = parent.indexOfChild(view);
                group.getOverlay().add(view);
                bitmap = createViewBitmap(view, matrix, bounds);
                group.getOverlay().remove(view);
                parent.addView(view, index);
            }
        } else {
            bitmap = createViewBitmap(view, matrix, bounds);
        }
        if (null != bitmap) {
            snapshot.setImageBitmap(bitmap);
        }

        // Measured and laid out exactly to the mapped bounds, so the snapshot has its size and
        // position without a layout pass.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY);
        snapshot.measure(widthSpec, heightSpec);
        snapshot.layout(left, top, right, bottom);

        return snapshot;
    }

    private static Bitmap createViewBitmap(View view, Matrix matrix, RectF bounds) {
        Bitmap bitmap = null;
        // A uniform scale caps the result at MAX_IMAGE_SIZE: 2048×1024 gives scale 1048576/2097152
        // = 0.5, so the bitmap is 1024×512. A width or height of 0 or less returns null.
        int bitmapWidth = Math.round(bounds.width());
        int bitmapHeight = Math.round(bounds.height());
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            float scale = Math.min(1f, ((float) MAX_IMAGE_SIZE)
                    / ((float) (bitmapWidth * bitmapHeight)));
            bitmapWidth = Math.round(bitmapWidth * scale);
            bitmapHeight = Math.round(bitmapHeight * scale);

            // The translation moves the bounds' corner to the bitmap origin, and the scale then
            // shrinks the drawing to the bitmap's size.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            // On Pie and later the view is recorded into a Picture and converted to a bitmap.
            // Earlier versions draw it straight into an ARGB_8888 bitmap.
            if (hasPie) {
                Picture picture = new Picture();
                Canvas picCanvas = picture.beginRecording(bitmapWidth, bitmapHeight);
                picCanvas.concat(matrix);
                view.draw(picCanvas);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            } else {
                bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.concat(matrix);
                view.draw(bitmapCanvas);
            }
        }
        return bitmap;
    }

    private static final int MAX_IMAGE_SIZE = 1024 * 1024;

    public static Animator mergeAnimators(Animator first, Animator second) {
        // Either argument may be null, in which case the other is returned as is. Two nulls give
        // null.
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(first, second);
        return set;
    }
}
