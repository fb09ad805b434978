/*
 * Click handler built from either ToolsFragment or ResultView3. Both constructors keep only a
 * Context, which later starts NotificationToggleActivity after an analytics event.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.base.view.ResultView3;
import com.lorlebex.antivirus.notificationtoggle.activity.NotificationToggleActivity;

/**
 * Opens the notification toolbar settings.
 */
public class ShortcutClickListener implements View.OnClickListener {
    public final Context context;

    public ShortcutClickListener(ToolsFragment host) {
        this.context = host.context;
    }

    public ShortcutClickListener(ResultView3 view) {
        this.context = view.getContext();
    }

    @Override
    public void onClick(View v) {
        // Clicks AppUtils2 reports as repeats for this view id do nothing, so a double tap opens a
        // single screen.
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("tool_to_shortcut");
            context.startActivity(new Intent(context, NotificationToggleActivity.class));
        }
    }
}
