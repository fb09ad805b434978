/*
 * Hands taps on to ResultView3.launchNotifications.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.base.view.ResultView3;

/**
 * Opens the notification cleaner from the result page.
 */
public class ResultViewClickListener implements View.OnClickListener {
    public final ResultView3 view;

    public ResultViewClickListener(ResultView3 view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Taps repeated on the same view id are dropped, so one tap opens the page once.
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            ResultView3.launchNotifications(view);
        }
    }
}
