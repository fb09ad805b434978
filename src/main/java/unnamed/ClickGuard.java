package unnamed;

/**
 * Guards the last-tap state of AppUtils2.isRepeatedClick; callers hold this class's lock.
 */
public final class ClickGuard {
}
