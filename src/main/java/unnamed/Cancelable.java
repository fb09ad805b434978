package unnamed;

public interface Cancelable {
  /**
   * Told of success, failure and completion.
   */
  interface Callback {

    /**
     * Gets both the requested key and the key the fetcher reported.
     */
    void onSuccess(DataKey key, Object data,
                   DataFetcher<?> fetcher, DataOrigin origin, DataKey reportedKey);

    void onFailure(DataKey attemptedKey, Exception e, DataFetcher<?> fetcher,
                   DataOrigin origin);

    void onComplete();
  }

  void cancel();

  boolean isRunning();
}
