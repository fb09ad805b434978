package unnamed;

/** Stand-in for play-services-measurement's service connection state (not served at a version whose names match). */
public class ConnectionHolder {
    public boolean connecting;
    public ComponentBinder binder;
}
