/*
 * Final step of the app cache count chain: it takes the size from ScanNextFunction and writes it
 * after the scan label.
 */
package unnamed;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the app cache size found once that count is over.
 */
public class ScanDoneSubscriber implements Consumer<Long> {
    public final JunkScanSDKActivity activity;

    public ScanDoneSubscriber(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long size) {
        SizeInfo info = AppUtils2.formatByteSize(MyApplication.instance, size);
        // The label, value and unit are joined with no separator added here.
        activity.scanNowText.setText(activity.getString(R.string.junk_clean_scan) + info.value + info.unit);
    }
}
