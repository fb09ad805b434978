/*
 * Activity form of PermissionHelper. Its hooks pass the held activity to ActivityCompat, and
 * showRationaleThenRequest puts the rationale in a dialog that cannot be cancelled. The positive
 * button leads to requestPermissions, and the negative one reports denial to the host.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

/**
 * Requests permissions through the activity; the rationale is an alert dialog whose positive
 * button goes on to the request.
 */
public class ActivityPermissionHelper extends PermissionHelper<Activity> {

    public ActivityPermissionHelper(Activity host) {
        super(host);
    }

    @Override
    public Context getContext() {
        return host;
    }

    @Override
    public void requestPermissions(int requestCode, String... perms) {
        // The request code comes back in the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String perm) {
        // True when the user denied the permission before without asking not to be asked again.
        return ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
    }

    /**
     * The negative button reports every permission as denied to a ScanProgressListener host.
     */
    @Override
    public void showRationaleThenRequest(String rationale, String positiveButton, String negativeButton,
            int theme, final int requestCode, final String... perms) {
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        new AlertDialog.Builder(host)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // requestCode and perms are final so the button listeners can capture
                        // them.
                        requestPermissions(requestCode, perms);
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A host that is not a ScanProgressListener gets no callback; the dialog
                        // just closes.
                        if (host instanceof ScanProgressListener) {
                            ((ScanProgressListener) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                })
                .show();
    }
}
