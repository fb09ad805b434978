/*
 * Click handler built from ToolsFragment or ResultView3 that keeps only a Context. Unless
 * AppUtils2 flags a repeated click on the same view id, it logs an analytics event and starts
 * Similar4Activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.base.view.ResultView3;
import com.lorlebex.antivirus.similar.activity.Similar4Activity;

/**
 * Opens the similar photos screen.
 */
public class SimilarClickListener implements View.OnClickListener {
    public final Context context;

    public SimilarClickListener(ToolsFragment host) {
        this.context = host.context;
    }

    public SimilarClickListener(ResultView3 view) {
        this.context = view.getContext();
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("tool_to_similar");
            context.startActivity(new Intent(context, Similar4Activity.class));
        }
    }
}
