/*
 * Runs a subclass's performTask through a Runnable posted to a main-looper Handler after a delay.
 * postDelayed2 always cancels first, so each instance has at most one pending post, and it records
 * the clock time in scheduledTime. One Handler is shared by all instances and is created lazily
 * under a class lock.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import android.os.Handler;

import com.google.android.gms.internal.measurement.zzdx;

public abstract class DelayedPostTask {
    public final ServiceContainer host;
    public final Runnable runnable;
    public volatile long scheduledTime;
    public static volatile Handler mainHandler;

    public DelayedPostTask(ServiceContainer serviceContainer) {
        Preconditions.checkNotNull(serviceContainer);
        host = serviceContainer;
        this.runnable = new ScheduledPostRunnable(this, serviceContainer);
    }

    public abstract void performTask();

    /**
     * A negative delay only cancels, so postDelayed2(-1) clears any pending post and leaves
     * scheduledTime at 0.
     */
    public final void postDelayed2(long delayMillis) {
        cancel();
        if(delayMillis >= 0L) {
            scheduledTime = host.getClock().currentTimeMillis();
            // If the post is refused, the delay is logged and scheduledTime keeps the time just
            // recorded.
            if(!getHandler().postDelayed(runnable, delayMillis))
                host.getLogger().failureLog.logWithArg("Failed to schedule delayed post. time", Long.valueOf(delayMillis));
        }
    }

    public final Handler getHandler() {
        if(mainHandler != null)
            return mainHandler;
        synchronized(DelayedPostTask.class) {
            if(mainHandler == null)
                mainHandler = new zzdx(host.getContext().getMainLooper());
            return mainHandler;
        }
    }

    public final void cancel() {
        scheduledTime = 0L;
        getHandler().removeCallbacks(runnable);
    }
}
