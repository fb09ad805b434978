package unnamed;

/** Stand-in for a play-services-measurement component type (not served at a version whose names match); no member is used. */
public class ComponentState {
}
