package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * 执行操作，并把失败交给 {@link ResponseHandler} 的任务。
 */
public abstract class TaskOperation<T> extends ApiOperation {
    public final ResponseHandler<T> taskSource;

    public TaskOperation(int i, ResponseHandler<T> taskCompletionSource) {
        super(i);
        this.taskSource = taskCompletionSource;
    }

    public abstract void doExecute(GoogleApiManager.Connection<?> client) throws RemoteException;

    /**
     * Every failure is recorded in the task. Only DeadObjectException is rethrown, after the task
     * fails, so the caller learns the connection died.
     */
    @Override
    public final void execute(GoogleApiManager.Connection<?> client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            taskSource.task.setException(new ApiException(RemoteErrors.toStatus(e)));
            throw e;
        } catch (RemoteException e) {
            taskSource.task.setException(new ApiException(RemoteErrors.toStatus(e)));
        } catch (RuntimeException e) {
            taskSource.task.setException(e);
        }

    }

    @Override
    public void setException(RuntimeException e) {
        taskSource.task.setException(e);
    }

    @Override
    public void setFailure(Status status) {
        taskSource.task.setException(new ApiException(status));
    }
}
