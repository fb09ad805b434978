package unnamed;

/**
 * A threat put back into the scan results from the ignore list; only the package is known.
 */
public class ThreatAppInfo extends ScanResult {
    public int level;
    public String label;
    public String detail;

    public ThreatAppInfo(String packageName) {
        super(packageName, "");
    }
}
