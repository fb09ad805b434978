/*
 * Wraps a ClientConnection.Handler so that its handle() can be posted and run as a Runnable.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {

    public final ClientConnection.Handler callback;

    public CallbackRunnable(ClientConnection.Handler callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.handle();
    }
}
