/*
 * On click, saves the desktop_shortcut_battery setting as true, then asks AppUtils2 to create a
 * desktop shortcut for the activity with the argument 3.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopSettingActivity;

public class DesktopSettingClickListener implements View.OnClickListener {
    public final DesktopSettingActivity activity;

    public DesktopSettingClickListener(DesktopSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppSettings.getInstance().editor.putBoolean("desktop_shortcut_battery", true).commit();

        AppUtils2.createDesktopShortcut(activity, 3);
    }
}
