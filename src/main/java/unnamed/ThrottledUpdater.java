/*
 * Subclasses implement update. The four fields are public so the scheduling runner can read and
 * change them directly.
 */
package unnamed;

/**
 * Throttles updates: while a {@link PendingTaskRunner} is scheduled, the latest arguments are kept
 * in lastArg and lastExtra with pending set, and the runner replays them.
 */
public abstract class ThrottledUpdater {
    public boolean scheduled;
    public boolean pending;
    public Object lastArg;
    public Object lastExtra;

    public abstract void update(Object arg, Object extra);
}
