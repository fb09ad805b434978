/*
 * Holds a listener, a view and a rect so that running it later calls listener.getBoundsOnScreen
 * with that view and rect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public class ViewBoundsRunnable implements Runnable {

    public final ViewBoundsListener listener;

    public final View view;

    public final Rect rect;

    public ViewBoundsRunnable(ContextHolder holder, ViewBoundsListener listener, View view, Rect rect) {
        this.listener = listener;
        this.view = view;
        this.rect = rect;
    }

    @Override
    public void run() {
        listener.getBoundsOnScreen(view, rect);
    }
}
