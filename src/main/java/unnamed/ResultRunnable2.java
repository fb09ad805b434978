/*
 * Runs a listener's continuation on a finished task and settles the listener's result task.
 * Cancellation is passed on, a thrown exception becomes its exception, and otherwise the returned
 * value becomes its result.
 */
package unnamed;

public final class ResultRunnable2 implements Runnable {

    public final Task task;
    public final TaskListener listener;

    public ResultRunnable2(TaskListener taskListener, Task task) {
        this.listener = taskListener;
        this.task = task;
    }

    @Override
    public final void run() {
        // The task must be a TaskCompletionSource, or this cast throws.
        if (((TaskCompletionSource) this.task).canceled) {
            this.listener.resultTask.setCancelled();
            return;
        }
        Object result;
        try {
            result = this.listener.continuation.execute(this.task);
        } catch (WorkerException e) {
            // A WorkerException is unwrapped to its cause when that cause is an Exception. A cause
            // that is an Error, or no cause, leaves the wrapper itself as the reported exception.
            if (e.getCause() instanceof Exception) {
                this.listener.resultTask.setException((Exception) e.getCause());
            } else {
                this.listener.resultTask.setException(e);
            }
            return;
        } catch (Exception e2) {
            this.listener.resultTask.setException(e2);
            return;
        }
        this.listener.resultTask.setResult(result);
    }
}
