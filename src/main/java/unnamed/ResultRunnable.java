/*
 * Runnable that handles one TaskRequest for its TaskScheduler, clears the scheduler's pending
 * slot, and then posts a new TaskRunnable onto the scheduler's queue.
 */
package unnamed;

public final class ResultRunnable implements Runnable {
    public final TaskScheduler owner;
    public final TaskRequest request;

    public ResultRunnable(TaskScheduler taskScheduler, TaskRequest taskRequest) {
        this.owner = taskScheduler;
        this.request = taskRequest;
    }

    @Override
    public final void run() {
        TaskScheduler.handleRequest(this.owner, this.request);
        TaskScheduler taskScheduler = this.owner;
        // pending is cleared only after handleRequest returns. If handleRequest throws, the slot
        // stays set and no follow-up runnable is posted.
        taskScheduler.pending = null;
        TaskQueue queue = taskScheduler.getQueue();
        queue.checkOnThread();
        queue.ensureStarted();
        queue.post(new TaskRunnable(queue, null));
    }
}
