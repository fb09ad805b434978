/*
 * Runnable that sends a conditional-property read to the host's ComponentBinder. It runs the
 * binder's worker-thread and initialization checks, then hands runOnService a ConditionalReadTask.
 * That task carries the caller's AtomicReference, the three strings and the binder's app info. The
 * result is shared through resultRef, not returned from run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalReadRunnable implements Runnable {
    public final MeasurementService2 owner;
    public final AtomicReference resultRef;
    public final String key;
    public final String value;
    public final String source;

    @Override
    public final void run() {
        ComponentBinder binder = this.owner.host.getBinder();
        AtomicReference atomicReference = this.resultRef;
        String str = this.key;
        String str2 = this.value;
        String str3 = this.source;
        // Both checks run before the task is built, so a failing check stops the read before
        // anything is queued.
        binder.checkOnWorkerThread();
        binder.checkInitialized();
        binder.runOnService(new ConditionalReadTask(binder, atomicReference, str, str2, str3, binder.getAppInfo(false)));
    }

    public ConditionalReadRunnable(MeasurementService2 service, AtomicReference atomicReference, String str, String str2, String str3) {
        this.owner = service;
        this.resultRef = atomicReference;
        this.key = str;
        this.value = str2;
        this.source = str3;
    }
}
