package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for play-services-base's GoogleApiManager client record (GoogleApiManager.zaa, whose
 * fields are not public in 17.0.0), under the renamed names the project's task files use.
 */
public final class GoogleApiManager {
    public static final class ApiRecord<O> {
        public final Map<ListenerHolder.ListenerKey<?>, Object> listenerMap = new HashMap<>();
        public Api.Client client;
    }
}
