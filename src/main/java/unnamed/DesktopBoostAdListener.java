/*
 * Inserts a loaded ad view into the activity's shortcut_ad container. A failed ad is ignored, so
 * the container stays as it was.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBoostActivity;
import com.lorlebex.antivirus.free.R;

public class DesktopBoostAdListener implements AdViewListener {
    public final DesktopBoostActivity activity;

    public DesktopBoostAdListener(DesktopBoostActivity desktopBoostActivity) {
        this.activity = desktopBoostActivity;
    }

    @Override
    public void onAdFailed(String s) {
    }

    @Override
    public void onAdViewReady(View view) {
        ((ViewGroup) this.activity.findViewById(R.id.shortcut_ad)).addView(view);
    }
}
