/*
 * Click handler on MineFragment that ignores clicks AppUtils2 flags as repeated for the same view
 * id; otherwise it logs an analytics event and starts MainSettingActivity through the host's
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.me.MainSettingActivity;

/**
 * Opens the settings screen from the mine page.
 */
public class SettingClickListener implements View.OnClickListener {
    public final MineFragment host;

    public SettingClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("me_to_setting");
            host.startActivity(new Intent(host.context, MainSettingActivity.class));
        }
    }
}
