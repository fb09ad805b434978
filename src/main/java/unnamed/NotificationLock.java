package unnamed;

/**
 * Guards the stored notifications: the listener writes them and the list screen reads and clears
 * them, each holding this class's lock.
 */
public class NotificationLock {
}
