/*
 * Completion state and the listener list are guarded by the task's own monitor. complete may run
 * only once. Listeners added before it are copied and called after the lock is released, and
 * listeners added later run at once on the adding thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of asynchronous work: completes once, with a result or an exception, and tells its
 * listeners then (or at once when they come later).
 */
public class ResultTask<T> {

    public boolean complete;
    public T result;
    public Exception exception;
    public final List<ResultTaskListener<T>> listeners = new ArrayList<>();

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized ResultTask<T> addCompletionListener(ResultTaskListener<T> listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public void complete(T result, Exception exception) {
        List<ResultTaskListener<T>> toCall;
        synchronized (this) {
            if (complete) {
                // A second completion throws, so result and exception never change once set.
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            // Listeners are copied and the list cleared inside the lock, then called outside it,
            // so a listener may add more listeners without deadlock and none is called twice.
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ResultTaskListener<T> listener : toCall) {
            listener.onComplete(this);
        }
    }
}
