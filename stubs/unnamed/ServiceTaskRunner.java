package unnamed;

/** Stand-in for a play-services-measurement task owner (not served at a version whose names match): only the engine its tasks call. */
public class ServiceTaskRunner {
    public final MeasurementEngine service = new MeasurementEngine();
}
