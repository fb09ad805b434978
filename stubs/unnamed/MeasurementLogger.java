package unnamed;

/**
 * Stand-in for play-services-measurement's logger (not served at a version whose names match):
 * the level loggers the project's files write to; nothing is written.
 */
public class MeasurementLogger {
    public final PrefixedLogger errorLog = new PrefixedLogger(this, 6, false, false);
    public final PrefixedLogger failureLog = new PrefixedLogger(this, 6, false, true);
    public final PrefixedLogger warningLog = new PrefixedLogger(this, 5, false, false);
    public final PrefixedLogger verbose = new PrefixedLogger(this, 2, false, false);

    public static Object markAppId(String appId) {
        return appId;
    }

    public String getLogTag() {
        return "FA";
    }

    public void write(int level, boolean includeStack, boolean throttled, String format, Object arg1, Object arg2, Object arg3) {
    }
}
