/*
 * Scroll listener for ToolsFragment that sets the host's arrow layout visibility on each scroll
 * event from the new vertical offset alone.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.base.view.FlexibleScrollView;

/**
 * While the tools page is taller than the screen, the "more below" arrow shows only at the top.
 */
public class ScrollListenerOn implements FlexibleScrollView.ScrollViewListener {
    public final ToolsFragment host;

    public ScrollListenerOn(ToolsFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollChanged(FlexibleScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Only y is read: 0 means the view sits at its top, so the arrow shows; any other offset,
        // e.g. 120, hides it.
        host.arrowLayout.setVisibility(y == 0 ? View.VISIBLE : View.GONE);
    }
}
