/*
 * Adds nothing to ActivityPermissionHelper but a constructor that takes an AppCompat activity.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat host asks and explains the same way as a plain activity.
 */
public class AppCompatActivityPermissionHelper extends ActivityPermissionHelper {

    public AppCompatActivityPermissionHelper(AppCompatActivity host) {
        super(host);
    }
}
