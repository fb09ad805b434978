/*
 * Click handler from ToolsFragment that logs an analytics event and starts DesktopSettingActivity
 * on a non-repeated click. The host's context is read once at construction, so it must already be
 * set when the listener is created.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopSettingActivity;

/**
 * Opens the desktop shortcut settings.
 */
public class ShortcutDesktopClickListener implements View.OnClickListener {
    public final Context context;

    public ShortcutDesktopClickListener(ToolsFragment host) {
        this.context = host.context;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("tool_to_shortcut_desktop");
            context.startActivity(new Intent(context, DesktopSettingActivity.class));
        }
    }
}
