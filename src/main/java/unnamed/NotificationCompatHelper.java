/*
 * Reads a Notification's extras Bundle straight from its public field.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;

public class NotificationCompatHelper {

	public static Bundle getExtras(Notification notification) {
		return notification.extras;
	}
}
