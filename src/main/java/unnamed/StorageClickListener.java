/*
 * Keeps only the ToolsFragment's context. On a click that AppUtils2.isRepeatedClick does not flag
 * for the view's id, it logs "tool_to_storage" and starts SpaceAnlysisActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.storage.activity.SpaceAnlysisActivity;

/**
 * Opens the storage analysis.
 */
public class StorageClickListener implements View.OnClickListener {
    public final Context context;

    public StorageClickListener(ToolsFragment host) {
        // host.context is read once here, so it must already be set when the listener is created.
        this.context = host.context;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("tool_to_storage");
            context.startActivity(new Intent(context, SpaceAnlysisActivity.class));
        }
    }
}
