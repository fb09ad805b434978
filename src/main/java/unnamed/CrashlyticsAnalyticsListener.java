/*
 * Relays each event passed to onEvent to the analytics connector under the fixed origin "clx",
 * casting the connector to AnalyticsConnectorImpl to reach logEvent.
 */
package unnamed;

import android.os.Bundle;

/**
 * Forwards received events to the analytics connector, tagged "clx".
 */
public class CrashlyticsAnalyticsListener implements BundleEventListener {
  public final AnalyticsConnector analyticsConnector;

  public CrashlyticsAnalyticsListener(AnalyticsConnector analyticsConnector) {
    this.analyticsConnector = analyticsConnector;
  }

  @Override
  public void onEvent(String name, Bundle params) {
    ((AnalyticsConnectorImpl) analyticsConnector).logEvent("clx", name, params);
  }
}
