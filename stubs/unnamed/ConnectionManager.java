package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.stats.ConnectionTracker;

/**
 * Stand-in for play-services-basement's GmsClientSupervisor implementation (the renamed name
 * ServiceConnectionWrapper uses): only the fields that file reads.
 */
public class ConnectionManager {
    public final Object lock = new Object();
    public Handler handler;
    public ConnectionTracker connectionTracker;
    public Context context;
    public long bindTimeout;
}
