/*
 * Handles the Tools tab's notification cleaner entry by logging an analytics event and handing the
 * ToolsFragment to launchNotificationPage.
 */
package unnamed;

import android.view.View;

/**
 * Opens the notification cleaner, or its guide while access or the switch is missing.
 */
public class NotificationCleanerClickListener implements View.OnClickListener {
    public final ToolsFragment host;

    public NotificationCleanerClickListener(ToolsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks on the same view id are ignored, so one tap opens one page.
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("tool_to_notification_cleaner");
            ToolsFragment.launchNotificationPage(host);
        }
    }
}
