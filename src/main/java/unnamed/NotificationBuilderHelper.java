/*
 * Turns a NotificationBuilder into a platform Notification.Builder in its constructor. The when,
 * icon, ticker and flag bits come from the builder's template Notification, and the title, text,
 * intent, priority and content view come from the builder itself. Extras are copied into a fresh
 * Bundle, while the actions list, the three RemoteViews and groupAlertBehavior are kept by
 * reference for later use.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.List;

/**
 * Copies a NotificationBuilder's values onto the platform Notification.Builder.
 */
public class NotificationBuilderHelper {
	public final NotificationBuilder compat;
	public final Notification.Builder platformBuilder;
	public final Bundle extras = new Bundle();
	public final List<NotificationAction> actions;
	public final RemoteViews contentView;
	public final RemoteViews bigContentView;
	public final RemoteViews headsUpContentView;
	public final int groupAlertBehavior;

	public NotificationBuilderHelper(NotificationBuilder compat) {
		this.compat = compat;
		Notification n = compat.notification;
		// Channel ids exist only from API 26, so older builders are made without one.
		platformBuilder = Build.VERSION.SDK_INT >= 26
				? new Notification.Builder(compat.context, compat.channelId)
				: new Notification.Builder(compat.context);
		platformBuilder.setWhen(n.when)
				.setSmallIcon(n.icon)
				.setContent(compat.contentView)
				.setTicker(n.tickerText)
				.setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
				.setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
				.setContentTitle(compat.contentTitle)
				.setContentText(compat.contentText)
				.setContentIntent(compat.contentIntent)
				.setPriority(compat.priority);
		// Null builder extras leave this Bundle empty instead of failing.
		if (compat.extras != null) {
			extras.putAll(compat.extras);
		}
		actions = compat.actions;
		contentView = compat.contentView;
		bigContentView = compat.bigContentView;
		headsUpContentView = compat.headsUpContentView;
		groupAlertBehavior = compat.groupAlertBehavior;
	}

	/**
	 * Silences a notification that should not alert for its group.
	 */
	public void applyGroupAlertBehavior(Notification notification) {
		notification.sound = null;
		notification.vibrate = null;
		// Only the default sound and vibrate bits are cleared, leaving others such as
		// DEFAULT_LIGHTS; with the explicit sound and pattern also nulled, the notification makes
		// no sound or vibration.
		notification.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
	}
}
