/*
 * Maps a timer tick to the current cache total, so the chain emits a size.
 */
package unnamed;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * After the app cache count, passes on the size it found.
 */
public class ScanNextFunction implements Function<Long, ObservableSource<Long>> {
    public final JunkScanSDKActivity activity;

    public ScanNextFunction(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public ObservableSource<Long> apply(Long tick) {
        // The tick is ignored; the volatile total is read at this moment, so it is whatever the
        // count had reached then.
        return Observable.just(activity.scanProgress2.scannedSize);
    }
}
