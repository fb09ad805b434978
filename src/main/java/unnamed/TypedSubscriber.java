package unnamed;

public interface TypedSubscriber<T> extends Subscriber<T> {


  /**
   * Narrows the subscription argument to ExpiryControl.
   */
  @Override   void onSubscribe(ExpiryControl s);

}
