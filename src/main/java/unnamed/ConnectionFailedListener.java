/*
 * Adapts the Google Play services GoogleApiClient connection-failure callback to a ConnectionBase
 * listener, passing each ConnectionResult through unchanged.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener
{
    public final ConnectionBase.OnConnectionFailedListener listener;

    public ConnectionFailedListener(ConnectionBase.OnConnectionFailedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult)
    {
        this.listener.onConnectionFailed(connectionResult);
    }
}
