/*
 * Abstract base for an API connection. It declares the callback interfaces for connected,
 * suspended and failed states. Its request-submission and looper methods throw
 * UnsupportedOperationException, so a subclass must override whichever of them it needs.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class ConnectionBase {
    static {
        // the set is created but not kept
        Collections.newSetFromMap(new WeakHashMap<ConnectionBase, Boolean>());
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);
        void onConnectionSuspended(int i);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    /**
     * Accepts a typed request task and returns the same type; only a subclass override can take
     * requests.
     */
    public <A extends Api.AnyClient, R extends ApiResult, T extends ApiResultTask<R, A>> T submitRequest(T t) {
        throw new UnsupportedOperationException();
    }

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }
}
