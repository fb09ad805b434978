/*
 * Ad listener for the desktop cooler screen: a ready ad view is appended to the shortcut_ad
 * container, and a failure is ignored, leaving that container unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopCoolerActivity;
import com.lorlebex.antivirus.free.R;

public class ShortcutAdListener implements AdViewListener {
  public final DesktopCoolerActivity activity;
  
  public ShortcutAdListener(DesktopCoolerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onAdViewReady(View view) {
    ((ViewGroup)this.activity.findViewById(R.id.shortcut_ad)).addView(view);
  }
  
  @Override
  public void onAdFailed(String message) {}
}
