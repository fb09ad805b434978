package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lorlebex.antivirus.base.view.ResultView3;
import com.lorlebex.antivirus.cooler.activity.CoolerListActivity;

public class CoolerClickListener implements View.OnClickListener {

    public final ToolsFragment host;
    public final Context context;

    public CoolerClickListener(ToolsFragment host) {
        this.host = host;
        this.context = host.context;
    }

    public CoolerClickListener(ResultView3 view) {
        this.host = null;
        this.context = view.getContext();
    }

    @Override
    public void onClick(View v) {
        // Taps repeated on the same view id are dropped. context must be an Activity or the
        // cast throws.
        if (AppUtils2.isRepeatedClick(v.getId())) {
            return;
        }
        CoolerListActivity.launch((Activity) context);
    }

}
