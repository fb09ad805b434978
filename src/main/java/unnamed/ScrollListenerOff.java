/*
 * Scroll listener for ToolsFragment that hides the host's arrow layout on every scroll event,
 * whatever the offsets, so once attached the arrow never comes back through this listener.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.base.view.FlexibleScrollView;

/**
 * While the whole tools page fits on the screen, the "more below" arrow stays hidden.
 */
public class ScrollListenerOff implements FlexibleScrollView.ScrollViewListener {
    public final ToolsFragment host;

    public ScrollListenerOff(ToolsFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollChanged(FlexibleScrollView scrollView, int x, int y, int oldx, int oldy) {
        host.arrowLayout.setVisibility(View.GONE);
    }
}
