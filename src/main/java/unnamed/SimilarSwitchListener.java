/*
 * Turns the similar-photo feature on or off from a switch. Each branch updates the stored
 * preference, refreshes the stats and reloads the adapter with the shared groups. It then sets the
 * progress value and the state of the next button.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lorlebex.antivirus.similar.activity.SimilarSDKActivity;

public class SimilarSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SimilarSDKActivity activity;

    public SimilarSwitchListener(SimilarSDKActivity similarSDKActivity) {
        this.activity = similarSDKActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            SimilarPrefs.enable();
            this.activity.refreshStats();
            this.activity.adapter.setData(SimilarSDKActivity.similarGroups);
            // When the switch is on, progress is set to the shared group count and the next button
            // is enabled and selected.
            this.activity.scanProgress = SimilarSDKActivity.groupCount;
            this.activity.nextButton.setEnabled(true);
            this.activity.nextButton.setSelected(true);
            return;
        }
        SimilarPrefs.disable();
        this.activity.refreshStats();
        // Only the off branch clears the static switchChecked flag. Progress is reset to 0 and the
        // next button is disabled.
        SimilarSDKActivity.switchChecked = false;
        this.activity.adapter.setData(SimilarSDKActivity.similarGroups);
        this.activity.scanProgress = 0;
        this.activity.nextButton.setEnabled(false);
        this.activity.nextButton.setSelected(false);
    }
}
