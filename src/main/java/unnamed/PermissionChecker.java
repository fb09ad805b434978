/*
 * Wraps one Context so permissions can be checked repeatedly against it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the app holds a permission, checked against the given context.
 */
public class PermissionChecker {

    public final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean hasPermission(String permission) {
        // checkCallingOrSelfPermission also reports granted when the current IPC caller holds the
        // permission, not only this app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
