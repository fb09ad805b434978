/*
 * Click handler that launches CoolerListActivity but ignores clicks that AppUtils2 reports as
 * repeats for the same view id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lorlebex.antivirus.cooler.activity.CoolerListActivity;

/**
 * Opens the CPU cooler.
 */
public class CpuClickListener implements View.OnClickListener {
    public final Context context;

    public CpuClickListener(MainFragment host) {
        // The context is taken once, here; onClick casts it to Activity, so it must be one.
        this.context = host.context;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isRepeatedClick(v.getId())) {
            return;
        }
        CoolerListActivity.launch((Activity) context);
    }
}
