/*
 * Flowable that emits 0, 1, 2, and so on, first after delay and then every period on the given
 * scheduler. Each subscriber gets a TimerSubscriber that counts outstanding requests in its
 * AtomicLong. Every tick emits the next count if any request is outstanding. Otherwise it signals
 * MissingBackpressureException and stops the timer.
 */
package unnamed;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;
import io.reactivex.Scheduler;
import io.reactivex.Flowable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class TimerObservable extends Flowable<Long> {
  public final long delay;
  public final long period;
  public final TimeUnit unit;
  public final Scheduler scheduler;

  public TimerObservable(long delay, long period, TimeUnit unit, Scheduler scheduler) {
    this.delay = delay;
    this.period = period;
    this.unit = unit;
    this.scheduler = scheduler;
  }

  @Override
  public void subscribeActual(Subscriber<? super Long> subscriber) {
    TimerSubscriber sub = new TimerSubscriber(subscriber);
    // onSubscribe runs before scheduling, so request and cancel are usable before the first tick.
    subscriber.onSubscribe(sub);

    Scheduler sch = scheduler;

    // For a TimedScheduler, a worker is created and stored so that cancel disposes the worker. Any
    // other scheduler schedules the task directly.
    if (sch instanceof TimedScheduler) {
      Scheduler.Worker worker = sch.createWorker();
      // If cancel already ran, setOnce finds the reference disposed and disposes the new task at
      // once.
      DisposableHelper.setOnce(sub.timerDisposable, worker);
      worker.schedulePeriodically(sub, delay, period, unit);
    } else {
      Disposable d = sch.schedulePeriodicallyDirect(sub, delay, period, unit);
      DisposableHelper.setOnce(sub.timerDisposable, d);
    }
  }

  public static final class TimerSubscriber extends AtomicLong implements Subscription, Runnable {

    public final Subscriber<? super Long> downstream;

    public final AtomicReference<Disposable> timerDisposable = new AtomicReference<>();

    public long count;

    public TimerSubscriber(Subscriber<? super Long> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void request(long n) {
      if (SubscriptionHelper.validate(n)) {
        // Invalid amounts are rejected by validate. Valid ones are added with a cap so the count
        // cannot overflow.
        CommonUtils.addRequestedCapped(this, n);
      }
    }

    @Override
    public void cancel() {
      DisposableHelper.dispose(timerDisposable);
    }

    @Override
    public void run() {
      if (timerDisposable.get() != DisposableHelper.DISPOSED) {

        long requested = get();
        if (requested != 0L) {
          downstream.onNext(count++);
          // Counts one delivered item against the requested total after emitting it.
          CommonUtils.addProducedCapped(this, 1);
        } else {
          downstream.onError(new MissingBackpressureException("Can't deliver value " + count + " due to lack of requests"));
          // Disposing after the error stops further ticks, so nothing follows the terminal signal.
          DisposableHelper.dispose(timerDisposable);
        }

      }
    }
  }
}
