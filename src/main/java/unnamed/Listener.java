/*
 * Callback that receives the failing request together with its exception.
 */
package unnamed;

/**
 * Told when a request fails.
 */
public interface Listener {
    void onError(ResponseHandler request, Exception e);
}
