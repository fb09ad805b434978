package unnamed;

/**
 * Callback with no arguments, used as the completion handler in CallbackSubscriber.
 */
public interface Action2 extends io.reactivex.functions.Action {
  /**
   * Runs the action.
   */
  void run() ;
}
