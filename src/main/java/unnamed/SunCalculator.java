/*
 * calculate reads only its arguments and overwrites the three public fields. The results therefore
 * belong to the last call, and calls on a shared instance must not overlap.
 */
package unnamed;

/**
 * Works out sunrise and sunset (civil twilight) for a time and place, for {@link LocationHelper}.
 * After calculate, state is 0 for day and 1 for night; sunrise and sunset are -1 when the sun
 * does not cross the horizon that day.
 */
public class SunCalculator {

    public static SunCalculator instance;

    public static final float DEGREES_TO_RADIANS = (float) (Math.PI / 180.0f);
    public static final float J0 = 0.0009f;
    public static final float ALTITUDE_CORRECTION_CIVIL_TWILIGHT = -0.104719755f;
    public static final float C1 = 0.0334196f;
    public static final float C2 = 0.000349066f;
    public static final float C3 = 0.000005236f;
    public static final float OBLIQUITY = 0.40927971f;
    /**
     * Noon of 1 January 2000, UTC.
     */
    public static final long UTC_2000 = 946728000000L;
    public static final long DAY_IN_MILLIS = 24 * 60 * 60 * 1000L;

    public long sunset;
    public long sunrise;
    public int state;

    public void calculate(long time, double latitude, double longitude) {
        // Fractional days since the reference noon; a time 36 hours after it gives 1.5.
        final float daysSince2000 = (float) (time - UTC_2000) / DAY_IN_MILLIS;
        final float meanAnomaly = 6.240059968f + daysSince2000 * 0.01720197f;
        final double trueAnomaly = meanAnomaly + C1 * Math.sin(meanAnomaly)
                + C2 * Math.sin(2 * meanAnomaly) + C3 * Math.sin(3 * meanAnomaly);
        final double solarLng = trueAnomaly + 1.796593063d + Math.PI;
        // Longitude as a fraction of a turn with its sign flipped. For example, 90 gives -0.25,
        // moving the transit earlier for places further east.
        final double arcLongitude = -longitude / 360;
        // Rounds to the nearest whole day number for this longitude, so the transit and both
        // crossings belong to the solar day nearest the given time.
        float n = Math.round(daysSince2000 - J0 - arcLongitude);
        double solarTransitJ2000 = n + J0 + arcLongitude + 0.0053d * Math.sin(meanAnomaly)
                + -0.0069d * Math.sin(2 * solarLng);
        double solarDec = Math.asin(Math.sin(solarLng) * Math.sin(OBLIQUITY));
        final double latRad = latitude * DEGREES_TO_RADIANS;
        // This is the cosine of the hour angle at which the sun reaches the twilight altitude.
        // Values outside [-1, 1] mean it never reaches it that day.
        double cosHourAngle = (Math.sin(ALTITUDE_CORRECTION_CIVIL_TWILIGHT)
                - Math.sin(latRad) * Math.sin(solarDec)) / (Math.cos(latRad) * Math.cos(solarDec));
        // Polar night or midnight sun: no transition that day.
        if (cosHourAngle >= 1) {
            // At or above 1 the sun stays below the altitude all day, so the whole day counts as
            // night.
            state = 1;
            sunset = -1;
            sunrise = -1;
            return;
        } else if (cosHourAngle <= -1) {
            state = 0;
            sunset = -1;
            sunrise = -1;
            return;
        }
        // Half the time above the altitude, as a fraction of a day. For example, a cosine of 0
        // gives acos π/2, divided by 2π is 0.25, so sunrise and sunset fall 6 hours either side of
        // the transit.
        float hourAngle = (float) (Math.acos(cosHourAngle) / (2 * Math.PI));
        sunset = Math.round((solarTransitJ2000 + hourAngle) * DAY_IN_MILLIS) + UTC_2000;
        sunrise = Math.round((solarTransitJ2000 - hourAngle) * DAY_IN_MILLIS) + UTC_2000;
        // It is day only strictly between the two times; at exactly sunrise or sunset, state is 1.
        state = (sunrise < time && sunset > time) ? 0 : 1;
    }
}
