/*
 * Adds no methods of its own here; it only carries the adapter and the bean fixed at construction
 * for the row it belongs to.
 */
package unnamed;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusIgnoreListActivity;
import com.lorlebex.antivirus.antivirus.bean.AntivirusBean;

/**
 * Holds the ignore-list adapter and the row's bean for uninstall callbacks from the dialog.
 */
public class IgnoreItemUninstallCallback implements VirusDetailDialog.OnUninstallListener {

    public final AntiVirusIgnoreListActivity.IgnoreListAdapter item;
    public final AntivirusBean bean;

    public IgnoreItemUninstallCallback(AntiVirusIgnoreListActivity.IgnoreListAdapter item, AntivirusBean bean) {
        this.item = item;
        this.bean = bean;
    }
}
