/*
 * Passes an empty string as ScanResult's second argument; detail stays null until a caller sets
 * it.
 */
package unnamed;

/**
 * A threat put back into the scan results from the ignore list, with the verdict of its stored row.
 */
public class ThreatAppInfo extends ScanResult {
    public String detail;

    public ThreatAppInfo(String packageName) {
        super(packageName, "");
    }
}
