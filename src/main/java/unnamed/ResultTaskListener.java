/*
 * Callback given the finished task, from which it reads the result or exception.
 */
package unnamed;

/**
 * Called once a task completes, successfully or not.
 */
public interface ResultTaskListener<T> {
    void onComplete(ResultTask<T> task);
}
