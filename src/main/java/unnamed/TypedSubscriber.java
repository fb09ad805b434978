package unnamed;

import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;

public interface TypedSubscriber<T> extends Subscriber<T> {


  /**
   * Narrows the subscription argument to Subscription.
   */
  @Override   void onSubscribe(Subscription s);

}
