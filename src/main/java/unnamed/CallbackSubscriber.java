/*
 * Flowable subscriber that hands each signal to a lambda. The AtomicReference it extends holds the
 * upstream Subscription, and the CANCELLED marker in that reference means the subscriber has
 * terminated or been disposed. request passes demand straight upstream. A failure thrown by the
 * onNext or onSubscribe consumer cancels upstream and is routed into onError. A failure in onError
 * or onComplete goes to the global error handler.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscription;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSubscriber<T> extends AtomicReference<Subscription>
        implements FlowableSubscriber<T>, Subscription, Disposable, FusedSubscriber {

    public CallbackSubscriber(Consumer<? super T> onNext,
            Consumer<? super Throwable> onError,
            Action2 onComplete,
            Consumer<? super Subscription> onSubscribe) {
        super();
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    public final Action2 onComplete;
    public final Consumer<? super Subscription> onSubscribe;
    @Override
    public void onSubscribe(Subscription s) {
        // setOnce keeps only the first Subscription. Any later one is rejected, so the consumer
        // runs at most once.
        if (SubscriptionHelper.setOnce((AtomicReference<Subscription>) this, s)) {
            try {
                // The consumer receives this wrapper, so demand it requests goes through request
                // to the stored upstream.
                onSubscribe.accept(this);
            } catch (Throwable e) {
                CommonUtils.throwIfFatal(e);
                // Upstream is cancelled before onError runs, so no more items arrive after the
                // error is delivered.
                s.cancel();
                onError(e);
            }
        }
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                CommonUtils.throwIfFatal(e);
                get().cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            // Marking CANCELLED before calling the consumer makes later onNext, onError and
            // onComplete calls see a terminated subscriber.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onError.accept(t);
            } catch (Throwable ex) {
                CommonUtils.throwIfFatal(ex);
                // Both the original error and the consumer's own failure are kept in one
                // CompositeException.
                CommonUtils.reportUncaughtError(new CompositeException(t, ex));
            }
        } else {
            // An error that arrives after termination or disposal is reported globally instead of
            // being dropped.
            CommonUtils.reportUncaughtError(t);
        }
    }

    @Override
    public void onComplete() {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                // No onError may follow completion, so a failure here can only be reported
                // globally.
                onComplete.run();
            } catch (Throwable e) {
                CommonUtils.throwIfFatal(e);
                CommonUtils.reportUncaughtError(e);
            }
        }
    }
}
