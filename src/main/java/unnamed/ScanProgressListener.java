/*
 * Two-method permission callback; both methods receive the request code, so one listener can serve
 * several requests.
 */
package unnamed;

import java.util.List;

/**
 * Receives the outcome of a runtime permission request: the permissions granted and those denied.
 */
public interface ScanProgressListener {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
