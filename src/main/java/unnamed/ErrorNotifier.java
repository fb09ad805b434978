/*
 * Static helper that forwards a request and its exception to the callback's onError; a null
 * callback throws NullPointerException.
 */
package unnamed;

/**
 * Hands a request's error to its callback.
 */
public final class ErrorNotifier {

    public static void deliverError(ResponseHandler request, Listener callback, Exception e) {
        callback.onError(request, e);
    }
}
