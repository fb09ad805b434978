/*
 * Wraps a Callable or Runnable as a FutureTask that carries a name, a priority flag and an index
 * taken from the shared TaskScheduler.nextTaskIndex counter. compareTo uses these to put priority
 * tasks first and the rest in creation order. A failure is logged under the task's name through
 * the scheduler's logger before the future records it.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {
    public final TaskScheduler scheduler;
    public final long index;
    public final String name;
    public final boolean priority;

    public PriorityFutureTask(TaskScheduler scheduler, Callable<V> callable, boolean priority, String name) {
        super(callable);
        this.scheduler = scheduler;
        // A null name throws here, before the counter is read, so it uses up no index.
        Preconditions.checkNotNull((Object) name);
        this.index = TaskScheduler.nextTaskIndex.getAndIncrement();
        this.name = name;
        this.priority = priority;
        // Reaching Long.MAX_VALUE is only logged, and the task is still built with that index.
        if (this.index == Long.MAX_VALUE) {
            scheduler.getLogger().errorLog.log("Tasks index overflow");
        }
    }

    public PriorityFutureTask(TaskScheduler scheduler, Runnable runnable, String name) {
        super(runnable, null);
        this.scheduler = scheduler;
        Preconditions.checkNotNull((Object) name);
        this.index = TaskScheduler.nextTaskIndex.getAndIncrement();
        this.name = name;
        // A Runnable task is never a priority task, and its future result is null.
        this.priority = false;
        if (this.index == Long.MAX_VALUE) {
            scheduler.getLogger().errorLog.log("Tasks index overflow");
        }
    }

    // Priority tasks come first; otherwise tasks run in creation order.
    @Override
    public final int compareTo(Object obj) {
        PriorityFutureTask priorityFutureTask = (PriorityFutureTask) obj;
        if (this.priority != priorityFutureTask.priority) {
            // For example, a priority task compared with a normal one returns -1, so it sorts
            // first whatever the two indexes are.
            return this.priority ? -1 : 1;
        } else {
            if (this.index < priorityFutureTask.index) {
                return -1;
            }
            if (this.index > priorityFutureTask.index) {
                return 1;
            }
            this.scheduler.getLogger().warningLog.logWithArg("Two tasks share the same index. index", Long.valueOf(this.index));
            // Equal indexes are logged as a warning and then treated as equal.
            return 0;
        }
    }

    @Override
    public final void setException(Throwable th) {
        // The task name is the message and the Throwable is the argument.
        this.scheduler.getLogger().errorLog.logWithArg(this.name, th);
        super.setException(th);
    }
}
