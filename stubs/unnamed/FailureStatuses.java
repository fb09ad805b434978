package unnamed;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/** Stand-in for the status play-services-base fails all pending calls with (inline in api.internal.zaab). */
public final class FailureStatuses {
    public static final Status failAllStatus = new Status(CommonStatusCodes.INTERNAL_ERROR, "The connection to Google Play services was lost");
}
