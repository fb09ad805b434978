/*
 * Lets a series of upstream subscriptions share one downstream demand. Requests, produced counts,
 * subscription swaps and cancellation are serialized through the inherited AtomicInteger work
 * counter. A caller that wins the change from 0 to 1 applies its change directly to the plain
 * fields. A caller that loses queues its change in requested, pendingProduced or
 * pendingSubscription and calls drain, and drainLoop then folds the queued values in. The field
 * produced holds the demand still outstanding, and Long.MAX_VALUE there means unbounded.
 */
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscription;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Arbitrates requests and cancellation between a upstream Subscription and a downstream Subscriber.
 */
public class SubscriptionArbiter extends AtomicInteger implements Subscription {

    /**
     * Subscription handed in while another thread held the counter. A newer one replaces it, and
     * the older one is cancelled.
     */
    public final AtomicReference<Subscription> pendingSubscription;
    /**
     * Request amounts from callers that lost the fast path, capped at Long.MAX_VALUE.
     */
    public final AtomicLong requested;
    /**
     * Produced counts queued the same way, then subtracted by drainLoop.
     */
    public final AtomicLong pendingProduced;
    /**
     * Current upstream. It is read and written only by the thread holding the work counter.
     */
    public Subscription subscription;
    /**
     * Outstanding demand not yet met, not a tally of delivered items. It grows with request and
     * shrinks with produced.
     */
    public long produced;
    public volatile boolean cancelled;
    /**
     * Set once the outstanding demand saturates. From then on, request and produced return at
     * once.
     */
    public boolean unbounded;

    public SubscriptionArbiter() {
        pendingSubscription = new AtomicReference<Subscription>();
        requested = new AtomicLong();
        pendingProduced = new AtomicLong();
    }

    /**
     * Request more items via the current subscription or store it for later request.
     *
     * @param n the amount to request
     */
    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            if (unbounded) {
                return;
            }

            if (get() == 0 && compareAndSet(0, 1)) {
                long r = produced;
                if (r != Long.MAX_VALUE) {
                    // For example, an outstanding 5 plus a request of 3 gives 8. saturatedAdd
                    // stops at Long.MAX_VALUE, which switches on unbounded mode.
                    r = CommonUtils.saturatedAdd(r, n);
                    produced = r;
                    if (r == Long.MAX_VALUE) {
                        unbounded = true;
                    }
                }
                // The subscription is read inside the serialized section, but requested after
                // leaving it, so an upstream that emits synchronously does not run while the
                // counter is held.
                Subscription a = subscription;
                // A nonzero result means other threads queued work in the meantime, and drainLoop
                // applies it before this call continues.
                if (decrementAndGet() != 0) {
                    drainLoop();
                }
                if (a != null) {
                    a.request(n);
                }

                return;
            }

            // if any other threads are requesting at the same time
            CommonUtils.addRequestedCapped(requested, n);

            drain();
        }
    }

    /**
     * Sets the next subscription that will get requests through.
     * <p>Any outstanding requested amount is requested from s immediately.
     *
     * @param s the new subscription to use
     */
    public final void setSubscription(Subscription s) {
        if (cancelled) {
            s.cancel();
            return;
        }

        ObjectHelper.requireNonNull(s, "s is null");

        if (get() == 0 && compareAndSet(0, 1)) {

            Subscription a = subscription;
            if (a != null) {
                a.cancel();
            }

            subscription = s;

            // The whole outstanding demand is requested from the new subscription, so demand the
            // previous one did not meet carries over.
            long r = produced;

            if (decrementAndGet() != 0) {
                drainLoop();
            }

            if (r != 0L) {
                s.request(r);
            }

            return;
        }

        // When another thread holds the counter, only the newest pending subscription is kept, and
        // the one it displaces is cancelled.
        Subscription next = pendingSubscription.getAndSet(s);
        if (next != null) {
            next.cancel();
        }
        drain();
    }

    /**
     * Notify about the number of items produced by the current subscription.
     *
     * @param n the produced amount, positive
     */
    public final void produced(long n) {
        if (unbounded) {
            return;
        }

        if (get() == 0 && compareAndSet(0, 1)) {
            long r = produced;

            if (r != Long.MAX_VALUE) {
                // For example, an outstanding 8 with 3 produced leaves 5. A negative result means
                // more items arrived than were requested; it is reported and clamped to 0.
                r -= n;
                if (r < 0) {
                    SubscriptionHelper.reportMoreProduced(r);
                    r = 0;
                }
                produced = r;
            }
            if (decrementAndGet() != 0) {
                drainLoop();
            }

            return;
        }

        CommonUtils.addRequestedCapped(pendingProduced, n);

        drain();
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            // Setting the flag first means any later setSubscription cancels its argument at once.
            // drain then cancels what is current or pending.
            cancelled = true;

            drain();
        }
    }

    /**
     * Applies queued changes pass after pass until the counter drops back to 0. It then issues at
     * most one request, after the loop, for the total it gathered.
     */
    public final void drainLoop() {
        int missed = 1;

        Subscription requestFrom = null;
        long requestAmount = 0;

        for (; ; ) {
            Subscription ps = pendingSubscription.get();
            if (ps != null) {
                ps = pendingSubscription.getAndSet(null);
            }

            long r = requested.get();
            if (r != 0L) {
                r = requested.getAndSet(0L);
            }

            long p = pendingProduced.get();
            if (p != 0L) {
                p = pendingProduced.getAndSet(0L);
            }

            Subscription a = subscription;

            // Once cancelled, both the current and any pending subscription are cancelled, and
            // queued request amounts are dropped.
            if (cancelled) {
                if (a != null) {
                    a.cancel();
                    subscription = null;
                }
                if (ps != null) {
                    ps.cancel();
                }
            } else {
                long u = produced;
                if (u != Long.MAX_VALUE) {
                    // Queued requests are added before queued produced counts are taken off. For
                    // example, outstanding 5, requested 4 and produced 2 gives 7.
                    u = CommonUtils.saturatedAdd(u, r);
                    if (u != Long.MAX_VALUE) {
                        u -= p;
                        if (u < 0) {
                            SubscriptionHelper.reportMoreProduced(u);
                            u = 0;
                        }
                    }
                    produced = u;
                }

                // A newly swapped-in subscription is asked for the full outstanding amount u,
                // because it has delivered nothing yet. Without a swap, only the newly queued
                // amount r goes to the current one.
                if (ps != null) {
                    if (a != null) {
                        a.cancel();
                    }
                    subscription = ps;
                    if (u != 0L) {
                        requestAmount = CommonUtils.saturatedAdd(requestAmount, u);
                        requestFrom = ps;
                    }
                } else if (a != null && r != 0L) {
                    requestAmount = CommonUtils.saturatedAdd(requestAmount, r);
                    requestFrom = a;
                }
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }

        if (requestAmount != 0) {
            requestFrom.request(requestAmount);
        }
    }

    /**
     * A caller that finds the counter nonzero only increments it. The thread already inside
     * drainLoop then sees missed above zero and makes another pass.
     */
    public final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }
}
