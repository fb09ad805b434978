/*
 * Click handler that, unless AppUtils2 reports a repeated tap on the same view id, logs the
 * tool_to_bigfile event and starts BigFilesSDKActivity from the stored context; both constructors
 * only capture that Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.base.view.ResultView3;
import com.lorlebex.antivirus.bigfile.activity.BigFilesSDKActivity;

/**
 * Opens the big files screen.
 */
public class BigFileClickListener implements View.OnClickListener {
    public final Context context;

    public BigFileClickListener(ToolsFragment host) {
        this.context = host.context;
    }

    public BigFileClickListener(ResultView3 view) {
        this.context = view.getContext();
    }

    @Override
    public void onClick(View v) {
        // Debounces by view id so a double tap does not open two big file screens.
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("tool_to_bigfile");
            context.startActivity(new Intent(context, BigFilesSDKActivity.class));
        }
    }
}
