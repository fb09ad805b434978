/*
 * Workers run tasks on the calling thread in due-time order. Each enqueue adds a ScheduledTask to
 * a priority queue, and only the caller that raises wip from zero drains it. Concurrent callers
 * instead get back a Disposable that pulls their task out of the queue. Delayed tasks are wrapped
 * in DelayedRunnable, which sleeps on the draining thread until due, so later tasks wait behind
 * it. A disposed worker drops queued tasks and refuses new ones.
 */
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TimedScheduler extends RxScheduler {
    public static final TimedScheduler INSTANCE = new TimedScheduler();
    
    @Override public RxScheduler.Worker createWorker() {
        return new TimedWorker();
    }
    
    public static final class TimedWorker extends RxScheduler.Worker implements Disposable {
        public final PriorityBlockingQueue<ScheduledTask> queue;
        public final AtomicInteger wip;
        public final AtomicInteger counter;
        public volatile boolean disposed;
        
        public TimedWorker() {
            this.queue = new PriorityBlockingQueue<>();
            this.wip = new AtomicInteger();
            this.counter = new AtomicInteger();
        }
    
        /**
         * Immediate tasks use the current time, so on equal times they sort after earlier
         * enqueues.
         */
        @Override public Disposable schedule(Runnable task) {
            return enqueue(task, now(TimeUnit.MILLISECONDS));
        }
    
        @Override public void dispose() {
            disposed = true;
        }
    
        @Override public boolean isDisposed() {
            return disposed;
        }
    
        @Override public Disposable schedule(Runnable task, long delay, TimeUnit unit) {
            long time = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);
            // The due time is absolute, in worker milliseconds, and serves both as the sort key
            // and as the DelayedRunnable's wake-up time.
            return enqueue(new DelayedRunnable(task, this, time), time);
        }
    
        public Disposable enqueue(Runnable decoratedRunnable, long execTime) {
            if (disposed) return EmptyDisposable.INSTANCE;
    
            // The counter gives each task a sequence number that breaks ties between equal due
            // times, keeping them in enqueue order.
            ScheduledTask timedTask = new ScheduledTask(decoratedRunnable, execTime, counter.incrementAndGet());
            queue.add(timedTask);
    
            // Example: A moves wip from 0 to 1 and drains, while B enqueues meanwhile and moves it
            // to 2, so A also runs B's task. When the queue empties, A subtracts missed=1 leaving
            // 1, polls once more, then subtracts 1 again to reach 0 and stops.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                while (true) {
                    if (disposed) {
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }
            
                    ScheduledTask polledTimedTask = queue.poll();
            
                    if (polledTimedTask == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) break;
                        continue;
                    }
            
                    if (!polledTimedTask.disposed) {
                        polledTimedTask.task.run();
                    }
                }
                // The draining caller gets an empty Disposable because its own task has already
                // been polled by now.
                return EmptyDisposable.INSTANCE;
            }
    
            Runnable removerRunnable = new QueueRemover(timedTask);
            ObjectHelper.requireNonNull(removerRunnable, "run is null");
            return Disposables.fromRunnable(removerRunnable);
        }
        
        public final class QueueRemover implements Runnable {
            public final ScheduledTask task;
    
            public QueueRemover(ScheduledTask task) {
                this.task = task;
            }
            
            @Override public void run() {
                // Setting the flag covers a task that the draining loop has already polled but not
                // yet run, which remove alone would miss.
                task.disposed = true;
                queue.remove(task);
            }
        }
    }
    
    public static final class ScheduledTask implements Comparable {
        public final Runnable task;
        public final long execTime;
        public final int sequence;
        public volatile boolean disposed;
        
        public ScheduledTask(Runnable task, Long execTime, int sequence) {
            this.task = task;
            this.execTime = execTime;
            this.sequence = sequence;
        }
        
        /**
         * Orders by due time, then by sequence, so the queue head is the earliest task and equal
         * times run first-in first-out.
         */
        @Override public int compareTo(Object o) {
            ScheduledTask other = (ScheduledTask) o;
            int result = Long.compare(execTime, other.execTime);
            return result == 0 ? Integer.compare(sequence, other.sequence) : result;
        }
    }
    
    public static final class DelayedRunnable implements Runnable {
        public final Runnable task;
        public final TimedWorker worker;
        /**
         * Holds the absolute due time computed in schedule, which is compared against worker.now
         * in run.
         */
        public final long delayMillis;
        
        public DelayedRunnable(Runnable task, TimedWorker worker, long delayMillis) {
            this.task = task;
            this.worker = worker;
            this.delayMillis = delayMillis;
        }
        
        @Override public void run() {
            // Disposal is checked both before and after sleeping, so disposing during the wait
            // still stops the task.
            if (worker.disposed) {
                return;
            }
        
            long unitOfTime = worker.now(TimeUnit.MILLISECONDS);
        
            if (delayMillis > unitOfTime) {
                long timeLeft = delayMillis - unitOfTime;
                try {
                    Thread.sleep(timeLeft);
                } catch (InterruptedException e) {
                    // An interrupt restores the thread's flag, reports the error and drops the
                    // task.
                    Thread.currentThread().interrupt();
                    CommonUtils.reportUncaughtError(e);
                    return;
                }
            }
        
            if (worker.disposed) {
                return;
            }
        
            task.run();
        }
    }
}
