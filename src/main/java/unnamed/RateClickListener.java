/*
 * Hands taps on to ResultView3.launchStore.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.base.view.ResultView3;

/**
 * Opens the store page to rate the app.
 */
public class RateClickListener implements View.OnClickListener {
    public final ResultView3 view;

    public RateClickListener(ResultView3 view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // isRepeatedClick, keyed on the view id, drops a quick second tap so the store opens once.
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            ResultView3.launchStore(view);
        }
    }
}
