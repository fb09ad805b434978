package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory implements ThreadFactory
{
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String name;
    public final AtomicLong threadCount;

    public NamedThreadFactory(String name)
    {
        // A null name is rejected before any thread is made.
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
        this.threadCount = null;
    }

    /**
     * Threads are named name-1, name-2, ..., numbered by threadCount.
     */
    public NamedThreadFactory(String name, AtomicLong threadCount)
    {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
        this.threadCount = threadCount;
    }

    @Override
    public Thread newThread(Runnable runnable)
    {
        // Without a counter every thread gets the same fixed name, not a numbered one. Each
        // runnable is wrapped with priority 0.
        Thread thread = this.defaultFactory.newThread(new PriorityRunnable(runnable, 0));
        thread.setName(this.threadCount == null ? this.name : this.name + "-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
