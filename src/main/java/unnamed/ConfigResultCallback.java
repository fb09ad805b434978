/*
 * Result callback for a config fetch status. On success it replaces ConfigManager.fetchedConfig
 * under the manager's write lock with a zzao that carries the current time, then completes the
 * task with null. Otherwise the task fails with the status code in the message.
 */
package unnamed;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.config.zzao;

/**
 * Ends a config fetch: a successful answer becomes the fetched config, a failure fails the task.
 */
public class ConfigResultCallback implements ResultCallback<Status> {

    public final ConfigManager configManager;
    public final ResultTaskSource<Void> taskSource;

    public ConfigResultCallback(ConfigManager configManager, ResultTaskSource<Void> taskSource) {
        this.configManager = configManager;
        this.taskSource = taskSource;
    }

    @Override
    public void onResult(Status status) {
        if (status.isSuccess()) {
            // The write lock keeps readers of fetchedConfig from overlapping the swap, and finally
            // releases it even if construction throws.
            configManager.lock.writeLock().lock();
            try {
                configManager.fetchedConfig = new zzao(null, System.currentTimeMillis(), null);
            } finally {
                configManager.lock.writeLock().unlock();
            }
            // The task completes only after the lock has been released.
            taskSource.setResult(null);
        } else {
            taskSource.setException(new Exception("Config fetch failed: " + status.getStatusCode()));
        }
    }
}
