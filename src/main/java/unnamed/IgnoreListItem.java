/*
 * Pairs an ignore-list adapter with a row position, as a remove listener for the virus detail
 * dialog.
 */
package unnamed;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusIgnoreListActivity;

public class IgnoreListItem implements VirusDetailDialog.OnRemoveListener {

    public final AntiVirusIgnoreListActivity.IgnoreListAdapter item;
    /**
     * The row index as given at construction; it is final and does not follow later shifts of the
     * rows.
     */
    public final int position;

    public IgnoreListItem(AntiVirusIgnoreListActivity.IgnoreListAdapter item, int position) {
        this.item = item;
        this.position = position;
    }
}
