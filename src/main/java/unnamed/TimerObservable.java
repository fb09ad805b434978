package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Emits 0, 1, 2, … one value per period after the initial delay, while demand lasts.
 */
public final class TimerObservable extends FlowSource<Long> {
  public final long delay;
  public final long period;
  public final TimeUnit unit;
  public final TaskScheduler scheduler;

  public TimerObservable(long delay, long period, TimeUnit unit, TaskScheduler scheduler) {
    this.delay = delay;
    this.period = period;
    this.unit = unit;
    this.scheduler = scheduler;
  }

  @Override
  public void subscribeActual(FlowSubscriber<? super Long> subscriber) {
    TimerSubscriber sub = new TimerSubscriber(subscriber);
    // onSubscribe runs before scheduling, so the subscriber can request before the first tick.
    subscriber.onSubscribe(sub);

    TaskScheduler sch = scheduler;

    // A TimedScheduler gets a worker that is disposed through the same reference. Other schedulers
    // schedule directly.
    if (sch instanceof TimedScheduler) {
      TaskScheduler.Worker worker = sch.createWorker();
      DisposableUtil.setOnce(sub.timerDisposable, worker);
      worker.schedulePeriodically(sub, delay, period, unit);
    } else {
      DisposableResource d = sch.schedulePeriodicallyDirect(sub, delay, period, unit);
      DisposableUtil.setOnce(sub.timerDisposable, d);
    }
  }

  /**
   * The AtomicLong value holds the outstanding request count.
   */
  public static final class TimerSubscriber extends AtomicLong implements ExpiryControl, Runnable {

    public final FlowSubscriber<? super Long> downstream;

    public final AtomicReference<DisposableResource> timerDisposable = new AtomicReference<>();

    public long count;

    public TimerSubscriber(FlowSubscriber<? super Long> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void request(long n) {
      if (SubscriptionUtil.validate(n)) {
        CommonUtils.addRequestedCapped(this, n);
      }
    }

    @Override
    public void cancel() {
      DisposableUtil.dispose(timerDisposable);
    }

    @Override
    public void run() {
      // Ticks that arrive after cancel are dropped.
      if (timerDisposable.get() != DisposableUtil.DISPOSED) {

        long requested = get();
        if (requested != 0L) {
          downstream.onNext(count++);
          CommonUtils.addProducedCapped(this, 1);
        } else {
          downstream.onError(new ProducerException("Can't deliver value " + count + " due to lack of requests"));
          DisposableUtil.dispose(timerDisposable);
        }

      }
    }
  }
}
