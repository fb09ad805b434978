/*
 * Marker interface that adds no members, so any implementation is simply an Api.Client.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public interface DataListener extends Api.Client {
}
