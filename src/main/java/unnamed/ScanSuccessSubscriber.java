/*
 * Consumer that sets the scanning label to its plain text, with no size, on each tick it receives.
 */
package unnamed;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the scanning label.
 */
public class ScanSuccessSubscriber implements Consumer<Long> {
    public final JunkScanSDKActivity activity;

    public ScanSuccessSubscriber(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) {
        activity.scanNowText.setText(activity.getString(R.string.junk_clean_scan));
    }
}
