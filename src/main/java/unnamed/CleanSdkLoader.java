/*
 * Posts its checks to the main looper, so the listener is always called later on the main thread,
 * even when init itself runs there.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts the clean SDK and hands it to the listener on the main thread.
 */
public class CleanSdkLoader {

    /**
     * Error 1: no context; error 2: external storage is not mounted.
     */
    public static void init(final Context context, final SdkRegion region, final CleanSdkInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The checks run inside the posted task, so the storage state is read when the
                // task runs, not at the init call.
                if (context == null) {
                    listener.onInitError(1);
                } else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    listener.onInitError(2);
                } else {
                    // region is set right after construction and before the listener receives the
                    // object.
                    CleanSdkImpl sdk = new CleanSdkImpl(context);
                    sdk.region = region;
                    listener.onInitSuccess(sdk);
                }
            }
        });
    }
}
