package unnamed;

import io.reactivex.Scheduler;

/**
 * Scheduler base of the app's own schedulers (TimedScheduler).
 */
public abstract class RxScheduler extends Scheduler {
}
