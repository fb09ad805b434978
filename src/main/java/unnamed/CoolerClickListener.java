package unnamed;

import android.app.Activity;
import android.view.View;

import com.lorlebex.antivirus.cooler.activity.CoolerListActivity;

public class CoolerClickListener implements View.OnClickListener {

    public final ToolsFragment host;

    public CoolerClickListener(ToolsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Taps repeated on the same view id are dropped. host.context must be an Activity or the
        // cast throws.
        if (AppUtils2.isRepeatedClick(v.getId())) {
            return;
        }
        CoolerListActivity.launch((Activity) host.context);
    }

}
