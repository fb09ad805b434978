package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets callers request permissions without knowing the host type. create picks the implementation
 * from the API level and the host's class.
 */
public abstract class PermissionHelper<T> {

    public abstract Context getContext();

    public abstract void requestPermissions(int requestCode, String... perms);

    public abstract boolean shouldShowRequestPermissionRationale(String perm);

    public T host;

    /**
     * Shows the rationale for the given permissions before requesting them.
     */
    public abstract void showRationaleThenRequest(String title, String message,
            String positiveButton, int rationaleRequestCode, int permissionRequestCode,
            String... perms);

    /**
     * Shows the rationale if any of the permissions needs one, otherwise requests the
     * permissions directly.
     *
     * @param title Rationale dialog title
     * @param message Rationale dialog message
     * @param positiveButton Rationale dialog positive button text
     * @param rationaleRequestCode request code to be used for showing rationale dialog
     * @param permissionRequestCode request code to be used for the actual permission request
     * @param perms an array of permissions that need to be requested
     */
    public void requestWithRationale(String title, String message, String positiveButton,
            int rationaleRequestCode, int permissionRequestCode, String... perms) {
        // One permission that needs a rationale is enough to show the dialog for the whole set. An
        // empty perms array skips the rationale and goes straight to requestPermissions.
        boolean showRationale = false;
        for (String perm : perms) {
            if (shouldShowRequestPermissionRationale(perm)) {
                showRationale = true;
                break;
            }
        }

        if (showRationale) {
            showRationaleThenRequest(title, message, positiveButton, rationaleRequestCode,
                    permissionRequestCode, perms);
        } else {
            requestPermissions(permissionRequestCode, perms);
        }
    }

    public PermissionHelper(T host) {
        this.host = host;
    }

    public static PermissionHelper<? extends Activity> create(Activity host) {
        // Runtime permission requests exist only from API 23. AppCompatActivity is tested before
        // the plain Activity case because it is also an Activity.
        if (Build.VERSION.SDK_INT < 23) {
            return new LowApiPermissionHelper<>(host);
        } else if (host instanceof AppCompatActivity) {
            return new AppCompatActivityPermissionHelper((AppCompatActivity) host);
        } else {
            return new ActivityPermissionHelper(host);
        }
    }
}
