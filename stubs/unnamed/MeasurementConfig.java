package unnamed;

/** Stand-in for play-services-measurement's config (not served at a version whose names match); no member is read. */
public class MeasurementConfig {
}
