/*
 * Per-package consumer of the social media scan: it finds the package's row by its index in
 * packageNames and redraws only that row.
 */
package unnamed;

import com.lorlebex.antivirus.storage.activity.SocialActivity;

import io.reactivex.functions.Consumer;

/**
 * One social app's pictures and videos are listed: its row is drawn again.
 */
public class ScanSuccessConsumer implements Consumer<String> {
    public final SocialActivity activity;

    public ScanSuccessConsumer(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String packageName) {
        activity.adapter.notifyItemChanged(activity.packageNames.indexOf(packageName));
    }
}
