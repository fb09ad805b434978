/*
 * Carries nothing but its extras Bundle, which stays null until set.
 */
package unnamed;

import android.os.Bundle;

/**
 * A notification action; only its extras reach the built notification.
 */
public class NotificationAction {
	public Bundle extras;
}
