/*
 * Scroll callback for the device info screen that shows or hides the header divider by the
 * vertical offset.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.base.view.FlexibleScrollView;
import com.lorlebex.antivirus.deviceinfo.DeviceInfoActivity3;
import com.lorlebex.antivirus.free.R;

/**
 * Shows the header's divider once the content has scrolled past the header height, and hides it
 * again back above it.
 */
public class ScrollListener implements FlexibleScrollView.ScrollViewListener {

    public final DeviceInfoActivity3 activity;

    public ScrollListener(DeviceInfoActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(FlexibleScrollView scrollView, int x, int y, int oldx, int oldy) {
        View divider = activity.findViewById(R.id.divider);
        // The divider is looked up on every scroll event. Only a y strictly past headerHeight
        // shows it, so a y equal to the height keeps it gone.
        divider.setVisibility(y > activity.headerHeight ? View.VISIBLE : View.GONE);
    }
}
