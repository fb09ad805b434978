/*
 * Runs a subclass's doExecute against a client and turns its failures into exceptions on
 * taskSource. Nothing is set on success, so any result must come from doExecute.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 执行操作，并把失败交给 {@link TaskCompletionSource} 的任务。
 */
public abstract class TaskOperation<T> extends ApiOperation {
    public final TaskCompletionSource<T> taskSource;

    public TaskOperation(int i, TaskCompletionSource<T> taskCompletionSource) {
        super(i);
        this.taskSource = taskCompletionSource;
    }

    public abstract void doExecute(GoogleApiManager.ApiRecord<?> client) throws RemoteException;

    @Override
    public final void execute(GoogleApiManager.ApiRecord<?> client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            // DeadObjectException extends RemoteException, so it must be caught first; it fails
            // the task and is then rethrown to the caller.
            taskSource.setException(new ApiException(RemoteErrors.toStatus(e)));
            throw e;
        } catch (RemoteException e) {
            taskSource.setException(new ApiException(RemoteErrors.toStatus(e)));
        } catch (RuntimeException e) {
            // Runtime exceptions reach the task unwrapped, unlike remote errors, which become an
            // ApiException built from a converted Status.
            taskSource.setException(e);
        }

    }

    @Override
    public void setException(RuntimeException e) {
        taskSource.setException(e);
    }

    @Override
    public void setFailure(Status status) {
        taskSource.setException(new ApiException(status));
    }
}
