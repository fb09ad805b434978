/*
 * Decides whether a Play Services–dependent API client can be used. It caches the availability
 * code for each required minimum APK version in a SparseIntArray. A cached success (0) for a
 * higher version also answers any lower version, so availability is queried only when neither
 * applies.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.util.SparseIntArray;

public class PlayServicesChecker {
    /**
     * Maps a minimum APK version to the code computed for it; -1 is used as the not-cached marker
     * when reading.
     */
    public final SparseIntArray errorCodeCache = new SparseIntArray();
    public GoogleApiAvailabilityHelper availability;

    public PlayServicesChecker(GoogleApiAvailabilityHelper availability) {
        Preconditions.checkNotNull(availability);
        this.availability = availability;
    }

    public int getErrorResolution(Context context, Api.Client feature) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(feature);
        // A client that does not need Play Services always gets 0, and nothing is cached for it.
        if (!feature.requiresGooglePlayServices()) {
            return 0;
        }
        int minApkVersion = feature.getMinApkVersion();
        int code = this.errorCodeCache.get(minApkVersion, -1);
        if (code != -1) {
            return code;
        }
        int code2 = -1;
        int i = 0;
        while (true) {
            if (i >= this.errorCodeCache.size()) {
                break;
            }
            int mapVersion = this.errorCodeCache.keyAt(i);
            // If a higher version already succeeded, a lower requirement must also be met. For
            // example, with {12000000: 0} cached, a request for 11000000 gets 0 without querying.
            if (mapVersion > minApkVersion) {
                SparseIntArray sparseIntArray = this.errorCodeCache;
                if (sparseIntArray.get(mapVersion) == 0) {
                    code2 = 0;
                    break;
                }
            }
            i++;
        }
        if (code2 == -1) {
            code2 = this.availability.checkAvailability(context, minApkVersion);
        }
        // Both inferred and queried results are cached, including failure codes, so a version is
        // never queried twice.
        this.errorCodeCache.put(minApkVersion, code2);
        return code2;
    }
}
