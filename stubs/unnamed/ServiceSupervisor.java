package unnamed;

import android.content.Intent;

/**
 * Stand-in for play-services-basement's GmsClientSupervisor (its connection config is not public
 * in 17.0.0), under the renamed name ServiceConnectionWrapper uses.
 */
public abstract class ServiceSupervisor {
    public static final class ConnectionConfig {
        public final Intent serviceIntent;
        public final int bindFlags;

        public ConnectionConfig(Intent serviceIntent, int bindFlags) {
            this.serviceIntent = serviceIntent;
            this.bindFlags = bindFlags;
        }

        public Intent getServiceIntent() {
            return serviceIntent;
        }
    }
}
