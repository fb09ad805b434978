/*
 * Captures the five arguments of one logEvent call so the call can run later, wherever this
 * Runnable is executed; run forwards them unchanged to the MeasurementService2 logger.
 */
package unnamed;

public final class DeferredLogEventTask
        implements Runnable
{
    public final MeasurementService2 logger;
    public final String eventName;
    public final String paramName;
    public final Object value;
    public final long timestamp;

    public DeferredLogEventTask(MeasurementService2 log, String event, String param, Object value, long time)
    {
        this.logger = log;
        this.eventName = event;
        this.paramName = param;
        this.value = value;
        this.timestamp = time;
    }

    @Override
    public final void run()
    {
        this.logger.logEvent(this.eventName, this.paramName, this.value, this.timestamp);
    }
}
