package unnamed;

import android.os.Bundle;

/** Stand-in for firebase-measurement-connector's AnalyticsConnectorImpl (not on the build's class path): no event is logged. */
public class AnalyticsConnectorImpl implements AnalyticsConnector {
    public void logEvent(String origin, String name, Bundle params) {
    }
}
