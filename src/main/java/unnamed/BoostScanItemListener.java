/*
 * Stores the scan activity as the adapter's selection listener; the class adds no behavior of its
 * own beyond keeping that reference.
 */
package unnamed;

import com.lorlebex.antivirus.boost.activity.BoostScanActivity;

/**
 * Lets the boost list's rows reach the scan screen when a row is checked or unchecked.
 */
public class BoostScanItemListener implements BoostScanAdapter.ItemSelectionListener {

    public final BoostScanActivity activity;

    public BoostScanItemListener(BoostScanActivity activity) {
        this.activity = activity;
    }
}
