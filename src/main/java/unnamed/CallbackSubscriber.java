package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscriber built from callbacks. The AtomicReference holds the upstream subscription, or
 * CANCELLED once terminated or disposed.
 */
public final class CallbackSubscriber<T> extends AtomicReference<ExpiryControl>
        implements FlowObserver<T>, ExpiryControl, DisposableResource, FusedSubscriber {

    public CallbackSubscriber(ValueConsumer<? super T> onNext,
            ValueConsumer<? super Throwable> onError,
            Action2 onComplete,
            ValueConsumer<? super ExpiryControl> onSubscribe) {
        super();
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    public final ValueConsumer<? super T> onNext;
    public final ValueConsumer<? super Throwable> onError;
    public final Action2 onComplete;
    public final ValueConsumer<? super ExpiryControl> onSubscribe;
    @Override
    public void onSubscribe(ExpiryControl s) {
        // Only the first subscription is accepted. A failing onSubscribe callback cancels upstream
        // and is routed to onError.
        if (SubscriptionUtil.setOnce((AtomicReference<ExpiryControl>) this, s)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable e) {
                // Fatal errors propagate. Any other error cancels upstream and ends the stream
                // through onError.
                CommonUtils.rethrowFatal(e);
                s.cancel();
                onError(e);
            }
        }
    }

    @Override
    public void dispose() {
        SubscriptionUtil.cancel(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionUtil.CANCELLED;
    }

    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void cancel() {
        SubscriptionUtil.cancel(this);
    }

    @Override
    public void onNext(T t) {
        // Values that arrive after dispose or a terminal event are dropped.
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                CommonUtils.rethrowFatal(e);
                get().cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (get() != SubscriptionUtil.CANCELLED) {
            // Marked terminal before the callback runs, so a second terminal signal never reaches
            // the callbacks.
            lazySet(SubscriptionUtil.CANCELLED);
            try {
                onError.accept(t);
            } catch (Throwable ex) {
                CommonUtils.rethrowFatal(ex);
                // An error thrown by the error callback is reported together with the original
                // error.
                CommonUtils.reportUncaughtError(new CompositeError(t, ex));
            }
        } else {
            // An error after termination has no receiver, so it is reported globally.
            CommonUtils.reportUncaughtError(t);
        }
    }

    @Override
    public void onComplete() {
        if (get() != SubscriptionUtil.CANCELLED) {
            lazySet(SubscriptionUtil.CANCELLED);
            try {
                onComplete.run();
            } catch (Throwable e) {
                CommonUtils.rethrowFatal(e);
                // The completion callback has no downstream, so its failure is reported globally.
                CommonUtils.reportUncaughtError(e);
            }
        }
    }
}
