/*
 * On every touch, marks the click handler as dismissed and calls zzpi on the holder's ad callback
 * when one is set.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzait;

public final class TouchFlagListener implements View.OnTouchListener {

    public final AdCallbackHolder callbackHolder;

    public final AdClickHandler clickHandler;

    public TouchFlagListener(AdCallbackHolder callbackHolder, AdClickHandler touchState) {
        this.callbackHolder = callbackHolder;
        this.clickHandler = touchState;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.clickHandler.dismissed = true;
        zzait adCallback = this.callbackHolder.adCallback;
        if (adCallback != null) {
            adCallback.zzpi();
        }
        // Returning false leaves the event unconsumed, so the view's own handling, such as click
        // listeners, still runs.
        return false;
    }
}
