/*
 * Volatile cancel flag that one thread sets and the scan polls.
 */
package unnamed;

/**
 * Lets a running thumbnail scan be stopped.
 */
public class ScanProgress2 {

    public volatile boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }
}
