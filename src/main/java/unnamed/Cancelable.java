/*
 * Defines a task that can be cancelled and polled for whether it is running, plus a Callback that
 * receives success with key, data, fetcher and source, failure with its exception, and completion.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;

public interface Cancelable {
  /**
   * Told of success, failure and completion.
   */
  interface Callback {

    void onSuccess(Key key, Object data,
                   DataFetcher<?> fetcher, DataSource origin, Key reportedKey);

    void onFailure(Key attemptedKey, Exception e, DataFetcher<?> fetcher,
                   DataSource origin);

    void onComplete();
  }

  void cancel();

  boolean isRunning();
}
