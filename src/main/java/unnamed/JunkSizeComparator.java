/*
 * Comparator for sorting JunkChildItem rows by their size field.
 */
package unnamed;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

import java.util.Comparator;

/**
 * Orders junk rows by size, biggest first.
 */
public class JunkSizeComparator implements Comparator<JunkChildItem> {
    public final JunkScanSDKActivity activity;

    public JunkSizeComparator(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(JunkChildItem a, JunkChildItem b) {
        // The arguments are swapped, so 5 MB sorts before 2 MB; Long.compare avoids the overflow
        // that subtracting sizes could cause.
        return Long.compare(b.size, a.size);
    }
}
