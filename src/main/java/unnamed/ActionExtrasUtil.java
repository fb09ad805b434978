/*
 * Collects each action's extras into a sparse array keyed by the action's position in the list.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class ActionExtrasUtil {

	/**
	 * Maps each action's index to its extras; null when no action has extras.
	 */
	public static SparseArray<Bundle> buildActionExtrasMap(List<NotificationAction> actions) {
		SparseArray<Bundle> map = null;
		for (int i = 0; i < actions.size(); i++) {
			Bundle extras = actions.get(i).extras;
			if (extras != null) {
				// The map is made only on the first extras found, so an empty list, or one with no
				// extras, returns null and callers must check for it.
				if (map == null) {
					map = new SparseArray<Bundle>();
				}
				map.put(i, extras);
			}
		}
		return map;
	}
}
