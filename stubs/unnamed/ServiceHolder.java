package unnamed;

/** Stand-in for play-services-measurement's service connection holder (not served at a version whose names match). */
public class ServiceHolder {
    public ComponentBinder binder;
    public ComponentBinder target;
}
