/*
 * onSubscribe hook of the junk scan chain. Each subscription queues three fresh scan tasks, each
 * with a new callback bound to the activity.
 */
package unnamed;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * When the scan starts, queues the app cache, audio and thumbnail scans. They run one after the
 * other on AsyncTask's serial executor, ahead of the clean SDK's walk.
 */
public class ScanStartSubscriber implements Consumer<Disposable> {
    public final JunkScanSDKActivity activity;

    public ScanStartSubscriber(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) {
        // The tasks are queued in this order, so with the serial executor the app cache scan
        // finishes before audio, and audio before thumbnails.
        new JunkScanTask(activity, new ScanContext(), new JunkScanSDKActivity.ScanCallbackImpl(activity)).execute();
        new AudioScanTask(activity, new JunkScanSDKActivity.ScanListener(activity)).execute();
        new ThumbnailCleaner(activity, new JunkScanSDKActivity.ThumbnailScanListener(activity)).execute();
    }
}
