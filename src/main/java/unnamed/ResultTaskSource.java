/*
 * Completes its one task; calling either setter a second time throws IllegalStateException.
 */
package unnamed;

/**
 * The producer side of a ResultTask.
 */
public class ResultTaskSource<T> {

    public final ResultTask<T> task = new ResultTask<>();

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
