/*
 * Keeps a request and its listener together so that reportError can pass any exception, with both
 * of them, to ErrorNotifier.deliverError.
 */
package unnamed;

public final class ErrorHandler {

    public final ResponseHandler request;
    public final Listener callback;

    public ErrorHandler(ResponseHandler request, Listener callback) {
        this.request = request;
        this.callback = callback;
    }

    public void reportError(Exception ex) {
        ErrorNotifier.deliverError(request, callback, ex);
    }
}
