package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the ads SDK's native ad container factory (the ads SDK is not served): an empty
 * frame for the ad's views.
 */
public class NativeAdFactory {

    public static ViewGroup createAdContainer(String adUnitId, Context context) {
        return new FrameLayout(context);
    }
}
