/*
 * Holds a shared executor that runs each Runnable synchronously on the calling thread, with no
 * queue and no thread switch.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors for task listeners.
 */
public final class ListenerExecutors {

    /**
     * Runs each listener at once on the thread that completes the task.
     */
    public static final Executor defaultExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };
}
