package unnamed;

/** Stand-in for play-services-measurement's component base (not served at a version whose names match). */
public abstract class BaseComponent {
    public final MeasurementHost host;

    public BaseComponent(MeasurementHost host) {
        this.host = host;
    }
}
