/*
 * When a settings view is clicked, opens IgnoreListActivity, unless AppUtils2.isRepeatedClick
 * reports a repeated click for that view's id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.boost.activity.IgnoreListActivity;
import com.lorlebex.antivirus.me.MainSettingActivity;

public class IgnoreListClickListener implements View.OnClickListener {

    public final MainSettingActivity activity;

    public IgnoreListClickListener(MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            // The intent names the target screen by class and carries no extras.
            Intent ignoreIntent = new Intent(activity, IgnoreListActivity.class);
            activity.startActivity(ignoreIntent);
        }
    }
}
