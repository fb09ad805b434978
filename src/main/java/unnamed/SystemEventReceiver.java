/*
 * Creates and registers its BroadcastReceiver during construction, so there is no separate start
 * call, and keeps it in the receiver field. Each broadcast is mapped first to an event constant
 * and then to listener calls. Time ticks and time zone changes refresh status and detail, battery
 * changes also forward the intent, and system-dialog closes report a home-key press only for the
 * "homekey" reason. The listener also gets status and detail once before registration.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers for battery, time and home-key broadcasts and passes them on to a listener.
 */

public class SystemEventReceiver {
    /**
     * Read on every broadcast, so a null listener makes the receiver ignore all events.
     */
    public SystemEventListener listener;
    public BroadcastReceiver receiver;

    public SystemEventReceiver(final Context context, SystemEventListener l) {
        this.listener = l;
        receiver = new BroadcastReceiver() {
            public static final int EVENT_TIME_ZONE_CHANGE = 0;
            public static final int EVENT_TICK = 1;
            public static final int EVENT_BATTERY_CHANGE = 2;
            public static final int EVENT_HOME_KEY_PRESS = 3;

            @Override
            public void onReceive(Context context, Intent intent) {
                int eventType = -1;
                // A null action makes this String switch throw NullPointerException. Unmatched
                // actions leave eventType at -1, which the second switch ignores.
                switch (intent.getAction()) {
                    case Intent.ACTION_TIME_TICK:
                        eventType = EVENT_TICK;
                        break;
                    case Intent.ACTION_TIMEZONE_CHANGED:
                        eventType = EVENT_TIME_ZONE_CHANGE;
                        break;
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                        eventType = EVENT_HOME_KEY_PRESS;
                        break;
                    case Intent.ACTION_BATTERY_CHANGED:
                        eventType = EVENT_BATTERY_CHANGE;
                        break;
                }
                // Ticks and time zone changes share one branch. Battery changes add
                // onBatteryChanged before the same two refreshes.
                switch (eventType) {
                    case EVENT_TICK:
                    case EVENT_TIME_ZONE_CHANGE:
                        if (listener != null) {
                            listener.onStatusChanged(ScreenUtils.getStatus(context.getApplicationContext()));
                            listener.onDetailChanged(ScreenUtils.getDetail(context.getApplicationContext()));
                        }
                        break;
                    case EVENT_BATTERY_CHANGE:
                        if (listener != null) {
                            listener.onBatteryChanged(intent);
                            listener.onStatusChanged(ScreenUtils.getStatus(context.getApplicationContext()));
                            listener.onDetailChanged(ScreenUtils.getDetail(context.getApplicationContext()));
                        }
                        break;
                    case EVENT_HOME_KEY_PRESS:
                        // This broadcast also arrives for other reasons, and only the "homekey"
                        // reason reaches the listener.
                        String reason = intent.getStringExtra("reason");
                        if (listener != null) {
                            if ("homekey".equals(reason)) {
                                //home  键被点击
                                listener.onHomeKeyPressed();
                            }
                        }
                        break;
                }

            }
        };
        IntentFilter intentFilter = new IntentFilter();

        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once and fires a battery event right away.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        // Pushes the initial status and detail so the listener does not wait for the first minute
        // tick.
        if (listener != null) {
            listener.onStatusChanged(ScreenUtils.getStatus(context.getApplicationContext()));
            listener.onDetailChanged(ScreenUtils.getDetail(context.getApplicationContext()));
        }
        // ACTION_TIME_TICK is delivered only to receivers registered in code, as this one is.
        context.registerReceiver(receiver, intentFilter);
    }


}
