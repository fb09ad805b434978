/*
 * Four independent callbacks. Battery changes hand over the whole Intent, so implementers read its
 * extras themselves.
 */
package unnamed;

import android.content.Intent;

/**
 * Told by SystemEventReceiver of the time and date text, battery changes and home-key presses.
 */
public interface SystemEventListener {

    void onStatusChanged(String status);

    void onDetailChanged(String detail);

    void onBatteryChanged(Intent intent);

    void onHomeKeyPressed();
}
