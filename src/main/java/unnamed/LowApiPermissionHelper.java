/*
 * Permission helper for old platform versions. The rationale check always answers false, both
 * request paths throw IllegalStateException, and getContext works only when the host is an
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Below API 23 every permission is granted at install, so nothing is ever requested or explained.
 */
public class LowApiPermissionHelper<T> extends PermissionHelper<T> {

    public LowApiPermissionHelper(T host) {
        super(host);
    }

    @Override
    public Context getContext() {
        if (host instanceof Activity) {
            return (Context) host;
        }
        // Any host that is not an Activity, including null, fails here.
        throw new IllegalStateException("Unknown host: " + host);
    }

    @Override
    public void requestPermissions(int requestCode, String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String perm) {
        return false;
    }

    @Override
    public void showRationaleThenRequest(String rationale, String positiveButton, String negativeButton,
            int theme, int requestCode, String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }
}
