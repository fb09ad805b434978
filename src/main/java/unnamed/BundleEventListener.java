/*
 * Callback that receives a named event together with its Bundle of data.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventListener {
	void onEvent(String eventName, Bundle bundle);
}
