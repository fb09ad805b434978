/*
 * Sorts ScanResults by their size field, largest first.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders scanned apps by size, largest first.
 */
public class AppInfoComparator implements Comparator<ScanResult> {

    @Override
    public int compare(ScanResult a, ScanResult b) {
        // Arguments swapped for descending order: sizes 30 and 10 give 30 first; Long.compare
        // avoids the overflow a subtraction could hit.
        return Long.compare(b.size, a.size);
    }
}
