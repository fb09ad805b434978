/*
 * On a click that AppUtils2 does not flag as repeated, starts the boost scan through
 * BoostScanActivity.start with the result view's context; unlike the other tool listeners it logs
 * no event.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lorlebex.antivirus.base.view.ResultView3;
import com.lorlebex.antivirus.boost.activity.BoostScanActivity;

/**
 * Opens the boost scan from the result page.
 */
public class BoostClickListener implements View.OnClickListener {
    public final Context context;

    public BoostClickListener(ResultView3 view) {
        this.context = view.getContext();
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            BoostScanActivity.start(context);
        }
    }
}
