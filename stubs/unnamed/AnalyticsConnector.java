package unnamed;

/** Stand-in for firebase-measurement-connector's AnalyticsConnector (not on the build's class path). */
public interface AnalyticsConnector {
}
