/*
 * Delivers the result stored in task.d back to the task: it passes result.a when that is not null,
 * and otherwise passes result.b.
 */
package unnamed;

public class ValueDispatchRunnable implements Runnable {
    public final ci task;

    public ValueDispatchRunnable(ci task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Nothing is dispatched when the task has no result yet.
        if (this.task.d == null) return;
        ai result = this.task.d;
        Object value = result.a;
        if (value != null) {
            this.task.a(value);
        } else {
            this.task.a(result.b);
        }
    }
}
