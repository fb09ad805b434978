/*
 * Chains a continuation onto a Task. When the source task completes, the task is handed to the
 * executor inside a ContinuationRunnable built from this object. The success, failure and cancel
 * callbacks copy whichever outcome arrives into the shared TaskCompletionSource.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.android.gms.tasks.OnCanceledListener;

import com.google.android.gms.tasks.Continuation;

import java.util.concurrent.Executor;

public final class ChainedTask<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, TaskListener<TResult> {
    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final TaskCompletionSource<TContinuationResult> completionSource;

    public ChainedTask(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskCompletionSource<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // The continuation does not run on the completing thread; the executor decides where
        // ContinuationRunnable runs.
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    /**
     * A TaskCompletionSource completes only once. A second setResult, setException or setCanceled
     * on it throws IllegalStateException.
     */
    @Override
    public final void onSuccess(TContinuationResult result) {
        this.completionSource.setResult(result);
    }

    @Override
    public final void onFailure(Exception exc) {
        this.completionSource.setException(exc);
    }

    @Override
    public final void onCanceled() {
        this.completionSource.setCanceled();
    }
}
