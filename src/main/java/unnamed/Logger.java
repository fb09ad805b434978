/*
 * Static logging entry points that forward to the shared delegate. debug goes through logError
 * with a null throwable, not through logMessage.
 */
package unnamed;

public class Logger {

    /**
     * Every method casts this to DefaultLogger, so assigning any other LoggerDelegate makes each
     * call throw ClassCastException.
     */
    public static LoggerDelegate delegate = new DefaultLogger();

    public static void info(String message) {
        ((DefaultLogger) delegate).logMessage(message);
    }

    public static void debug(String message) {
        ((DefaultLogger) delegate).logError(message, null);
    }

    public static void error(String message, Throwable throwable) {
        ((DefaultLogger) delegate).logError(message, throwable);
    }
}
