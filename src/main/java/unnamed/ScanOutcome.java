/*
 * Plain mutable holder with no checks; callers set success and the matching field.
 */
package unnamed;

import java.util.List;

/**
 * Result of one cloud request: the results, or the error code when it failed.
 */
public class ScanOutcome {
    public boolean success;
    public int errorCode;
    public List<ScanResult> results;
}
