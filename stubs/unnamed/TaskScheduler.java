package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for play-services-measurement's worker scheduler (not served at a version whose names match). */
public class TaskScheduler {
    public static final AtomicLong nextTaskIndex = new AtomicLong(Long.MIN_VALUE);
    public final MeasurementLogger logger = new MeasurementLogger();

    public MeasurementLogger getLogger() {
        return logger;
    }
}
