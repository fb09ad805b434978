package unnamed;

import org.reactivestreams.Subscription;

public enum ForeverExpiry implements ResultCallback5 {
    INSTANCE;
    
    /**
     * Requests Long.MAX_VALUE, which means unbounded demand.
     */
    @Override public void accept(Object c) {
        ((Subscription) c).request(Long.MAX_VALUE);
    }
}
