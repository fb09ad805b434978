/*
 * Tracks pending results and task completion sources in weak-keyed synchronized maps, each entry
 * with a flag, and fails them on demand with a given Status. failWith snapshots both maps, then
 * fails results through zab and completion sources through an ApiException. Entries are not
 * removed here, and keys drop out once nothing else references them.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 管理所有挂起的请求，以便可方便地让其失败。
 */
public final class PendingRequestCanceller {
    /**
     * A true value lets failPending fail the entry; entries marked false fail only through
     * failAll.
     */
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections
        .synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());
    public final Map<TaskCompletionSource<?>, Boolean> pendingCallbacks = Collections
        .synchronizedMap(new WeakHashMap<TaskCompletionSource<?>, Boolean>());

    /**
     * 只让标记为 true 的待处理请求和回调失败。
     */
    public final void failPending() {
        failWith(false, com.google.android.gms.common.api.internal.GoogleApiManager.zahx);
    }

    /**
     * 让所有待处理的请求和回调失败。
     */
    public final void failAll() {
        failWith(true, FailureStatuses.failAllStatus);
    }

    /**
     * forceCancel 为 true 时让全部条目失败，否则只让值为 true 的条目失败。
     */
    public final void failWith(boolean forceCancel, Status status) {
        Map<BasePendingResult<?>, Boolean> pendingResultsCopy;
        // Copying under each map's lock gives a stable snapshot, so the failure calls run without
        // holding the locks and later adds or removals cannot disturb the loops.
        synchronized (this.pendingResults) {
            pendingResultsCopy = new HashMap<>(this.pendingResults);
        }
        Map<TaskCompletionSource<?>, Boolean> pendingCallbacksCopy;
        synchronized (this.pendingCallbacks) {
            pendingCallbacksCopy = new HashMap<>(this.pendingCallbacks);
        }

        for (Map.Entry<BasePendingResult<?>, Boolean> entry : pendingResultsCopy.entrySet()) {
            if (forceCancel || entry.getValue()) {
                ((BasePendingResult) entry.getKey()).zab(status);
            }
        }

        for (Map.Entry<TaskCompletionSource<?>, Boolean> entry : pendingCallbacksCopy.entrySet()) {
            if (forceCancel || entry.getValue()) {
                entry.getKey().setException(new ApiException(status));
            }
        }
    }
}
