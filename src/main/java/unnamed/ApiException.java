/*
 * Exception carrying a Google Play services Status, with its message built from the status code
 * and the status message.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public ApiException(Status status) {
        super(messageOf(status));
    }

    private static String messageOf(Status status) {
        int statusCode = status.getStatusCode();
        String statusMessage = status.getStatusMessage();
        if (statusMessage == null) {
            statusMessage = "";
        }
        // The length argument only sizes the builder: code 8 with "timeout" yields "8: timeout",
        // and a null message yields "8: ".
        return new StringBuilder(
            StringLengths.lengthPlus(statusMessage, 13)
        ).append(statusCode).append(": ")
            .append(statusMessage)
            .toString();
    }

}
