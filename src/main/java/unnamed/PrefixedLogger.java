/*
 * Binds a MeasurementLogger to a fixed level and two boolean flags, so callers pass only a format
 * string and its arguments. Each method forwards to write with the same level and flags and up to
 * three arguments. Argument slots the method does not take are filled with null.
 */
package unnamed;

public final class PrefixedLogger {
    public final MeasurementLogger logger;
    public final int level;
    public final boolean includeStack;
    public final boolean throttled;

    public PrefixedLogger(MeasurementLogger logger, int level, boolean includeStack, boolean throttled) {
        this.logger = logger;
        this.level = level;
        this.includeStack = includeStack;
        this.throttled = throttled;
    }

    public final void log(String formatStr) {
        logger.write(this.level, this.includeStack, this.throttled, formatStr, null, null, null);
    }

    public final void logWithArg(String formatStr, Object arg) {
        logger.write(this.level, this.includeStack, this.throttled, formatStr, arg, null, null);
    }

    public final void logWithTwoArgs(String formatStr, Object arg1, Object arg2) {
        logger.write(this.level, this.includeStack, this.throttled, formatStr, arg1, arg2, null);
    }

    public final void logWithThreeArgs(String formatStr, Object arg1, Object arg2, Object arg3) {
        logger.write(this.level, this.includeStack, this.throttled, formatStr, arg1, arg2, arg3);
    }
}
