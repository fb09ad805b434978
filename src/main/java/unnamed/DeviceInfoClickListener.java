/*
 * Click handler for the tools screen: each click logs the tool_to_device_info event through
 * CommonUtils, then starts DeviceInfoActivity3 with an explicit intent built from the host
 * fragment's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.deviceinfo.DeviceInfoActivity3;

public class DeviceInfoClickListener implements View.OnClickListener{

    public final ToolsFragment host;

    public DeviceInfoClickListener(ToolsFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.logFirebaseEvent("tool_to_device_info");
        Intent intent = new Intent(host.context, DeviceInfoActivity3.class);
        host.startActivity(intent);
    }

}
