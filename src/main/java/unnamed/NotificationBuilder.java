/*
 * Holds the settings for one Android notification and turns them into a platform Notification.
 * Callers set the public fields and call setStyle, then call build. build wraps this builder in a
 * NotificationBuilderHelper and reads its platformBuilder, extras, custom views and
 * groupAlertBehavior. The path build takes depends on the SDK level: newer levels rely on the
 * platform builder, while older ones copy extras, custom views and action extras onto the result
 * by hand. Any style other than BigTextStyleData makes build throw ClassCastException, because the
 * cast there is unchecked.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder {
	public String category;
	public Bundle extras;
	public Notification publicVersion;
	public RemoteViews contentView;
	public RemoteViews bigContentView;
	public RemoteViews headsUpContentView;
	public String shortcutId;
	public long timeout;
	public CharSequence contentTitle;
	public CharSequence contentText;
	public PendingIntent contentIntent;
	public PendingIntent fullScreenIntent;
	public RemoteViews tickerView;
	public Bitmap largeIcon;
	public CharSequence contentInfo;
	public int number;
	public boolean useChronometer;
	public StyleBase style;
	public CharSequence subText;
	public CharSequence[] remoteInputHistory;
	public int progressMax;
	public int progress;
	public boolean progressIndeterminate;
	public String groupKey;
	public boolean groupSummary;
	public String sortKey;
	public boolean colorized;
	public boolean colorizedSet;
	public ArrayList<NotificationAction> actions = new ArrayList<NotificationAction>();
	public ArrayList<NotificationAction> invisibleActions = new ArrayList<NotificationAction>();
	public boolean showWhen = true;
	public boolean localOnly = false;
	public int color = 0;
	public int visibility = 0;
	public int badgeIcon = 0;
	public int groupAlertBehavior = 0;
	/**
	 * Template notification whose when, audioStreamType and flags are set in this class; setFlag
	 * edits its flags in place.
	 */
	public Notification notification = new Notification();
	public Context context;
	public String channelId;
	public int priority;
	@Deprecated
	public ArrayList<String> people;

	public NotificationBuilder(Context paramContext, String paramString)
	{
		// The timestamp defaults to the time of construction. An audioStreamType of -1 equals
		// Notification.STREAM_DEFAULT.
		this.notification.when = System.currentTimeMillis();
		this.notification.audioStreamType = -1;
		this.priority = 0;
		this.people = new ArrayList<String>();
		this.context = paramContext;
		this.channelId = paramString;
	}

	/**
	 * Sets or clears the given bit mask in the template's flags. paramInt ^ 0xFFFFFFFF is the
	 * bitwise complement, so clearing 0x10 ANDs the flags with 0xFFFFFFEF and leaves every other
	 * bit as it was.
	 */
	public final void setFlag(int paramInt, boolean paramBoolean) {
		if (paramBoolean) {
			Notification localNotification2 = this.notification;
			localNotification2.flags |= paramInt;
		} else {
			Notification localNotification1 = this.notification;
			localNotification1.flags &= (paramInt ^ 0xFFFFFFFF);
		}
	}

	/**
	 * Links the style and the builder in both directions. If the style points to another builder,
	 * it is repointed here and setStyle is called again. That nested call returns at once because
	 * this.style already equals its argument. Passing the current style again does nothing, and
	 * passing null clears the style without touching the old style's back link.
	 */
	public NotificationBuilder setStyle(StyleBase paramStyle)
	{
		if (this.style != paramStyle) {
			this.style = paramStyle;
			if ((this.style != null) &&
					(this.style.builder != this)) {
				this.style.builder = this;
				if (this.style.builder != null) {
					this.style.builder.setStyle(this.style);
				}
			}
		}
		return this;
	}

	public Notification build(){
		NotificationBuilderHelper localNotificationBuilderHelper = new NotificationBuilderHelper(this);
		Object localObject = localNotificationBuilderHelper.compat.style;
		if (localObject != null) {
			localObject = (BigTextStyleData)localObject;
			int i = Build.VERSION.SDK_INT;
			// A BigTextStyle constructed with the platform builder attaches itself to that
			// builder, so it takes effect at build() even though the object is not kept. The
			// summary text is set only when showSummary is true.
			Notification.BigTextStyle localBigTextStyle = new Notification.BigTextStyle(localNotificationBuilderHelper.platformBuilder).setBigContentTitle(((BigTextStyleData)localObject).bigContentTitle).bigText(((BigTextStyleData)localObject).bigText);
			if (((BigTextStyleData)localObject).showSummary) {
				localBigTextStyle.setSummaryText(((BigTextStyleData)localObject).summaryText);
			}
		}
		Notification notification = null;
		// Each branch builds from the platform builder. The lower the SDK level, the more of the
		// helper's extras and custom views are applied by hand.
		int preSdk = Build.VERSION.SDK_INT;
		if (preSdk >= 26)
		{
			notification = localNotificationBuilderHelper.platformBuilder.build();
		}
		else if (preSdk >= 24)
		{
			notification = localNotificationBuilderHelper.platformBuilder.build();
			// 0x200 is Notification.FLAG_GROUP_SUMMARY. Mode 2 is applied to grouped summary
			// notifications and mode 1 to grouped notifications that are not summaries. Ungrouped
			// notifications and mode 0 are left unchanged.
			if (localNotificationBuilderHelper.groupAlertBehavior != 0)
			{
				if ((notification.getGroup() != null) && ((notification.flags & 0x200) != 0))
				{

					if (localNotificationBuilderHelper.groupAlertBehavior == 2) {
						localNotificationBuilderHelper.applyGroupAlertBehavior(notification);
					}
				}
				if ((notification.getGroup() != null) && ((notification.flags & 0x200) == 0))
				{

					if (localNotificationBuilderHelper.groupAlertBehavior == 1) {
						localNotificationBuilderHelper.applyGroupAlertBehavior(notification);
					}
				}
			}
		}
		else if (preSdk >= 21)
		{
			// On levels 21 to 23, extras are set before build. Any custom view the helper holds
			// then replaces the one the platform builder produced, and this level also includes
			// the heads-up view.
			localNotificationBuilderHelper.platformBuilder.setExtras(localNotificationBuilderHelper.extras);
			notification = localNotificationBuilderHelper.platformBuilder.build();
			if (localNotificationBuilderHelper.contentView != null) {
				notification.contentView = localNotificationBuilderHelper.contentView;
			}
			if (localNotificationBuilderHelper.bigContentView != null) {
				notification.bigContentView = localNotificationBuilderHelper.bigContentView;
			}
			if (localNotificationBuilderHelper.headsUpContentView != null) {
				notification.headsUpContentView = localNotificationBuilderHelper.headsUpContentView;
			}
			if ((localNotificationBuilderHelper.groupAlertBehavior != 0))
			{
				if ((notification.getGroup() != null) && ((notification.flags & 0x200) != 0))
				{

					if (localNotificationBuilderHelper.groupAlertBehavior == 2) {
						localNotificationBuilderHelper.applyGroupAlertBehavior(notification);
					}
				}
				if ((notification.getGroup() != null) && ((notification.flags & 0x200) == 0))
				{

					if (localNotificationBuilderHelper.groupAlertBehavior == 1) {
						localNotificationBuilderHelper.applyGroupAlertBehavior(notification);
					}
				}
			}
		} else if (preSdk >= 20)
		{
			// Level 20 follows the same steps as 21 to 23 but has no heads-up view.
			localNotificationBuilderHelper.platformBuilder.setExtras(localNotificationBuilderHelper.extras);
			notification = localNotificationBuilderHelper.platformBuilder.build();
			if (localNotificationBuilderHelper.contentView != null) {
				notification.contentView = localNotificationBuilderHelper.contentView;
			}
			if (localNotificationBuilderHelper.bigContentView != null) {
				notification.bigContentView = localNotificationBuilderHelper.bigContentView;
			}
			if ((localNotificationBuilderHelper.groupAlertBehavior != 0))
			{

				if ((notification.getGroup() != null) && ((notification.flags & 0x200) != 0))
				{

					if (localNotificationBuilderHelper.groupAlertBehavior == 2) {
						localNotificationBuilderHelper.applyGroupAlertBehavior(notification);
					}
				}
				if ((notification.getGroup() != null) && ((notification.flags & 0x200) == 0))
				{

					if (localNotificationBuilderHelper.groupAlertBehavior == 1) {
						localNotificationBuilderHelper.applyGroupAlertBehavior(notification);
					}
				}
			}
		} else if (preSdk >= 19)
		{
			// Level 19 packs the per-action extras into a SparseArray under the
			// android.support.actionExtras key before the extras are applied. Nothing is stored
			// when the helper returns null.
			SparseArray localSparseArray = ActionExtrasUtil.buildActionExtrasMap(localNotificationBuilderHelper.actions);
			if (localSparseArray != null) {
				localNotificationBuilderHelper.extras.putSparseParcelableArray("android.support.actionExtras", localSparseArray);
			}
			localNotificationBuilderHelper.platformBuilder.setExtras(localNotificationBuilderHelper.extras);
			notification = localNotificationBuilderHelper.platformBuilder.build();
			if (localNotificationBuilderHelper.contentView != null) {
				notification.contentView = localNotificationBuilderHelper.contentView;
			}
			if (localNotificationBuilderHelper.bigContentView != null) {
				notification.bigContentView = localNotificationBuilderHelper.bigContentView;
			}
		} else {
			// On the oldest path the notification is built first and the extras are merged
			// afterwards. Keys already in the built notification's extras keep their values, and
			// only the other keys are added. For example, if both hold android.title, the built
			// value stays.
			notification = localNotificationBuilderHelper.platformBuilder.build();
			Bundle localBundle = NotificationCompatHelper.getExtras(notification);
			Bundle bundle = new Bundle(localNotificationBuilderHelper.extras);
			for (String str : localNotificationBuilderHelper.extras.keySet()) {
				if (localBundle.containsKey(str)) {
					bundle.remove(str);
				}
			}
			localBundle.putAll(bundle);
			SparseArray localSparseArray = ActionExtrasUtil.buildActionExtrasMap(localNotificationBuilderHelper.actions);
			if (localSparseArray != null) {
				NotificationCompatHelper.getExtras(notification).putSparseParcelableArray("android.support.actionExtras", localSparseArray);
			}
			if (localNotificationBuilderHelper.contentView != null) {
				notification.contentView = localNotificationBuilderHelper.contentView;
			}
			if (localNotificationBuilderHelper.bigContentView != null) {
				notification.bigContentView = localNotificationBuilderHelper.bigContentView;
			}
		}
		// On every SDK level, a contentView set on compat replaces whatever content view was
		// chosen above.
		if (localNotificationBuilderHelper.compat.contentView != null) {
			notification.contentView = localNotificationBuilderHelper.compat.contentView;
		}

		if (Build.VERSION.SDK_INT >= 21)
		{
			// afterBuild runs only on level 21 and above, and only when a style is set.
			if (localObject != null) {
				localNotificationBuilderHelper.compat.style.afterBuild();
			}
		}
		int i = Build.VERSION.SDK_INT;
		if (localObject != null) {
			NotificationCompatHelper.getExtras(notification);
		}
		return notification;
	}
	/**
	 * Limits text to 5120 characters, so a 6000-character input returns its first 5120. Null and
	 * shorter input come back unchanged.
	 */
	public static CharSequence truncateText(CharSequence paramCharSequence)
	{
		if (paramCharSequence == null) {
			return paramCharSequence;
		}
		if (paramCharSequence.length() > 5120) {
			return paramCharSequence.subSequence(0, 5120);
		}
		return paramCharSequence;
	}
}
