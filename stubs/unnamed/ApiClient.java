package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for a play-services API client (remote config is not served): it only carries the
 * requests that the config stand-in answers.
 */
public class ApiClient<O> {

    public final Context context;

    public ApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public ConnectionBase asGoogleApiClient() {
        return new ConnectionBase() {
        };
    }

    /**
     * No service runs here, so a request is handed back unsent.
     */
    public <A extends Api.AnyClient, R extends ApiResult, T extends ApiResultTask<R, A>> T doRead(T task) {
        return task;
    }

    public Looper getLooper() {
        return Looper.getMainLooper();
    }
}
