/*
 * Two-method sink: one for plain messages and one for errors with their throwable.
 */
package unnamed;

/**
 * Receives the animation library's log lines.
 */
public interface LoggerDelegate {
    void logMessage(String message);

    void logError(String message, Throwable throwable);
}
