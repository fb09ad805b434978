/*
 * Decides whether it is night at the device's last known position and caches the answer. isNight
 * picks the newer of the network and GPS fixes, reading each only when its location permission is
 * granted. It then runs the shared SunCalculator for yesterday, today and tomorrow and stores the
 * results in cache until just past the next sunrise or sunset. Without any fix it falls back to a
 * fixed clock window and caches nothing. The cache is plain mutable state with no locking, so
 * concurrent calls can each recompute and overwrite it.
 */
package unnamed;

import androidx.core.content.PermissionChecker;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.Calendar;

/**
 * Helper class for location-based calculations.
 */
public class LocationHelper {

    public static LocationHelper instance = null;

    public final Context context;
    public final LocationManager locationManager;
    /**
     * validUntil starts at 0, so the first isNight call computes instead of reading the cache.
     */
    public final CachedSunInfo cache = new CachedSunInfo();

    public LocationHelper(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    //region Public API

    /**
     * Returns value indicating whether it is night now.
     */
    public boolean isNight() {
        long now = System.currentTimeMillis();
        if (cache.validUntil > now) {
            return cache.isNight;
        }
        boolean isHavePermission = PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        final Location locationCoarse = isHavePermission ? getLocation(LocationManager.NETWORK_PROVIDER) : null;
        isHavePermission = PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        final Location locationFine = isHavePermission ? getLocation(LocationManager.GPS_PROVIDER) : null;
        Location location = null;
        if (locationFine != null && locationCoarse != null) {
            // When both providers have a fix, the one with the later timestamp wins; on a tie the
            // network fix is used.
            location = locationFine.getTime() > locationCoarse.getTime() ? locationFine : locationCoarse;
        }
        else if (locationFine != null) {
            location = locationFine;
        }
        else if (locationCoarse != null) {
            location = locationCoarse;
        }
        if (location != null) {
            // The clock is read again because the permission checks and location lookups happen
            // after the first reading.
            now = System.currentTimeMillis();
            final long day = 24 * 60 * 60 * 1000L;
            if (SunCalculator.instance == null) {
                SunCalculator.instance = new SunCalculator();
            }
            SunCalculator calculator = SunCalculator.instance;
            // Only the sunrise from yesterday's run is kept, and it goes only into
            // cache.previousSunrise.
            calculator.calculate(now - day, location.getLatitude(), location.getLongitude());
            long previousSunrise = calculator.sunrise;
            calculator.calculate(now, location.getLatitude(), location.getLongitude());
            // The night flag comes from today's run, where state 1 is taken as night.
            boolean isNight = (calculator.state == 1);
            long previousSunset = calculator.sunset;
            long nextSunrise = calculator.sunrise;
            calculator.calculate(now + day, location.getLatitude(), location.getLongitude());
            long nextSunset = calculator.sunset;
            long tomorrowSunrise = calculator.sunrise;
            long validUntil = 0L;
            // A -1 from the calculator is handled as a missing sunset or sunrise today, so the
            // answer is cached for a flat 12 hours.
            if ((previousSunset == -1) || (nextSunrise == -1)) {
                final long halfDay = day / 2;
                validUntil = now + halfDay;
            }
            else {
                // Valid until the next transition: previousSunset and nextSunrise hold today's
                // sunset and sunrise, so after sunset that is tomorrow's sunrise, in daytime
                // today's sunset, and before dawn today's sunrise.
                if (now > previousSunset) {
                    validUntil += tomorrowSunrise;
                }
                else if (now > nextSunrise) {
                    // Example: at 14:00, with today's sunrise at 06:30 and sunset at 19:45, now is
                    // past nextSunrise but not past previousSunset, so the cache lasts until 19:46
                    // once the one-minute offset is added.
                    validUntil += previousSunset;
                }
                else {
                    validUntil += nextSunrise;
                }
                // Adds a small offset to ensure we detect changes
                final long cacheOffset = 1 * 60 * 1000L;
                validUntil += cacheOffset;
            }
            cache.isNight = isNight;
            cache.previousSunrise = previousSunrise;
            cache.previousSunset = previousSunset;
            cache.nextSunrise = nextSunrise;
            cache.nextSunset = nextSunset;
            cache.validUntil = validUntil;
            return cache.isNight;
        }
        // We cannot detect location
        // Assume day time is 6 am to 10 pm
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 6 || hour >= 22) {
            return true;
        }
        return false;
    }

    //endregion

    //region Private methods

    public final Location getLocation(String provider) {
        try {
            // A disabled provider gives null, and any exception from the manager is swallowed and
            // also yields null.
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
        }
        catch (Exception ex) {
        }
        return null;
    }

    //endregion

    //region Inner classes

    public static class CachedSunInfo {
        public boolean isNight;
        public long previousSunrise;
        public long previousSunset;
        public long nextSunrise;
        public long nextSunset;
        public long validUntil;
    }

    //endregion
}
