package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for play-services-base's queued API operation base (api.internal.zac, not public in
 * 17.0.0), under the renamed name TaskOperation extends.
 */
public abstract class ApiOperation {
    public final int type;

    public ApiOperation(int type) {
        this.type = type;
    }

    public abstract void execute(GoogleApiManager.ApiRecord<?> apiRecord) throws DeadObjectException;

    public abstract void setFailure(Status status);

    public abstract void setException(RuntimeException e);

    public abstract void registerWith(PendingRequestCanceller canceller, boolean flag);

    public abstract Feature[] getRequiredFeatures(GoogleApiManager.ApiRecord<?> apiRecord);

    public abstract boolean hasRequiredFeatures(GoogleApiManager.ApiRecord<?> apiRecord);
}
