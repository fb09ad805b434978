/*
 * Task operation that removes the listener registered under clientKey from an API record's
 * listener map. When no listener is stored under that key, it completes its task with false.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UnregisterListenerTask extends TaskOperation<Boolean> {
    public final ListenerHolder.ListenerKey<?> clientKey;

    public UnregisterListenerTask(ListenerHolder.ListenerKey<?> listenerKey, TaskCompletionSource<Boolean> taskSource) {
        // The 4 is passed through to TaskOperation unchanged.
        super(4, taskSource);
        this.clientKey = listenerKey;
    }

    @Override
    public final Feature[] getRequiredFeatures(GoogleApiManager.ApiRecord<?> apiRecord) {
        ListenerHolder listenerHolder = (ListenerHolder) apiRecord.listenerMap.get(this.clientKey);
        // A key with no registered listener needs no features, so null is returned.
        if (listenerHolder == null) {
            return null;
        }
        throw null;
    }

    @Override
    public final boolean hasRequiredFeatures(GoogleApiManager.ApiRecord<?> apiRecord) {
        ListenerHolder listenerHolder = (ListenerHolder) apiRecord.listenerMap.get(this.clientKey);
        if (listenerHolder == null) {
            return false;
        }
        throw null;
    }

    @Override
    public final void doExecute(GoogleApiManager.ApiRecord<?> apiRecord) {
        // The entry is removed before the null check, so after this call the key is gone from the
        // map in every case.
        ListenerHolder listenerHolder = (ListenerHolder) apiRecord.listenerMap.remove(this.clientKey);
        if (listenerHolder != null) {
            Api.Client client = apiRecord.client;
            throw null;
        }
        // Reached only when no listener was stored under the key, and reports false.
        this.taskSource.setResult(Boolean.valueOf(false));
    }

    /**
     * Does nothing, so this task takes no part in cancellation.
     */
    @Override
    public final void registerWith(PendingRequestCanceller canceller, boolean flag) {
    }
}
