/*
 * Resubscribes to the source each time it completes, relaying every value to one downstream
 * subscriber through a single SubscriptionArbiter so that unmet demand carries over from one
 * subscription to the next. subscribeActual hands the arbiter downstream first and then starts the
 * first subscription. After that, RepeatSubscriber.onComplete decides whether to subscribe again
 * or finish. onError ends the whole stream at once.
 */
package unnamed;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;
import io.reactivex.Flowable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Repeatedly subscribes to the source and relays its values either
 * indefinitely or a fixed number of times.
 *
 * @param <T> the value type
 */
public final class FlowableRepeat<T> extends FlowableWithUpstream<T, T> {

    public final long times;

    public FlowableRepeat(Flowable<T> source,
                          long times) {
        super(source);
        this.times = times;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        SubscriptionArbiter sa = new SubscriptionArbiter();
        s.onSubscribe(sa);

        long c = times;
        // times counts all subscriptions, so one is spent on the first: times 3 gives remaining 2,
        // which means two resubscriptions after the first run. Long.MAX_VALUE is kept as is and
        // means repeating without end.
        long r = c != Long.MAX_VALUE ? c - 1 : c;

        RepeatSubscriber<T> rs = new RepeatSubscriber<T>(s, r, sa, source);
        rs.subscribeNext();
    }

    /**
     * The inherited AtomicInteger is a work counter. A completion that arrives while subscribeNext
     * is still running is turned into another pass of its loop instead of a deeper recursive call.
     */
    public static final class RepeatSubscriber<T> extends AtomicInteger implements TypedSubscriber<T> {

        public final Subscriber<? super T> downstream;

        public final SubscriptionArbiter arbiter;

        public final Publisher<? extends T> source;

        public long remaining;

        /**
         * Items delivered since the last resubscription. They are taken off the arbiter's
         * outstanding demand before the next subscription, so the new run is not asked again for
         * items already received.
         */
        public long produced;

        public RepeatSubscriber(Subscriber<? super T> actual, long count, SubscriptionArbiter arbiter,
                                Publisher<? extends T> source) {
            this.downstream = actual;
            this.arbiter = arbiter;
            this.source = source;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(Subscription s) {
            arbiter.setSubscription(s);
        }

        @Override
        public void onNext(T t) {
            ++produced;
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            // r is the count before the decrement: a remaining of 0 completes downstream, and
            // anything else subscribes again. With Long.MAX_VALUE the count never changes.
            if (r != 0) {
                subscribeNext();
            } else {
                downstream.onComplete();
            }
        }

        public void subscribeNext() {
            // Only the caller that moves the counter from 0 runs the loop. A synchronous
            // completion inside source.subscribe only bumps the counter, and the loop then makes
            // another pass.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {
                    // Once the downstream cancels through the arbiter, no further subscription is
                    // made.
                    if (arbiter.cancelled) {
                        return;
                    }

                    long c = produced;
                    if (c != 0L) {
                        produced = 0L;
                        arbiter.produced(c);
                    }

                    source.subscribe(this);

                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }

}
