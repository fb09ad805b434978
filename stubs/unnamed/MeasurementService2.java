package unnamed;

/**
 * Stand-in for play-services-measurement's event logger component (not served at a version whose
 * names match), under the renamed name the project's files use. Collection is off: nothing is logged.
 */
public class MeasurementService2 {
    public MeasurementHost host;
    public final MeasurementLogger logger = new MeasurementLogger();
    public final MeasurementUtils utils = new MeasurementUtils();

    public ComponentBinder getComponentBinder() {
        return host.getBinder();
    }

    public ComponentBinder getServiceClient() {
        return host.getBinder();
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public MeasurementUtils getUtils() {
        return utils;
    }

    public void checkThread() {
    }

    public void checkInitialized() {
    }

    public void logEvent(String name, String param, Object value, long timestamp) {
    }
}
