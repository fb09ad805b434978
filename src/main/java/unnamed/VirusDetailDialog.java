/*
 * Dialog fragment that reads an app's details from its arguments, fills the dialog_virus layout
 * and wires a cancel button and an uninstall button. What each button does depends on the runtime
 * type of the listener set through the setters. Cancel with a CancelDeleteListener only closes the
 * dialog; any other listener is treated as IgnoreListItem and moves the ignored app back into
 * AntiVirusScanActivity.threatResults. Uninstall goes through AntiVirusListActivity for a
 * ConfirmDeleteListener and through AntiVirusIgnoreListActivity otherwise. Both listeners must be
 * set, and the arguments supplied, before the view is created and clicked.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusIgnoreListActivity;
import com.lorlebex.antivirus.antivirus.activity.AntiVirusListActivity;
import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;
import com.lorlebex.antivirus.antivirus.activity.CancelDeleteListener;
import com.lorlebex.antivirus.antivirus.activity.ConfirmDeleteListener;
import com.lorlebex.antivirus.antivirus.bean.AntivirusBean;
import com.lorlebex.antivirus.base.view.MaterialRippleLayoutNowShrink;
import com.lorlebex.antivirus.free.R;

import org.litepal.crud.DataSupport;

/**
 * Detail dialog for an ignored app, with buttons to restore it to scan results or uninstall it.
 * Shown from the list screen, cancel only closes it and uninstall goes through the list screen.
 */
public class VirusDetailDialog extends BaseDialogFragment {
    /**
     * These detail strings are filled from the fragment arguments in onCreateView, and each
     * missing key becomes an empty string.
     */
    public String packageName;
    public String appName;
    public String statusDetail;
    public String virusName;
    public String version;
    public String size;
    /**
     * Both listener interfaces are empty markers; the click handlers cast them to concrete types
     * to reach the data they need.
     */
    public OnUninstallListener uninstallListener;
    public OnRemoveListener removeListener;
    /**
     * 是否禁止显示Dialog
     */
    public boolean suppressShow = false;

    /**
     * 关闭Dialog
     */
    public void dismissSafely() {
        // Any exception from dismissInternal is swallowed, so a failed dismissal has no visible
        // effect.
        try {
            dismissInternal(false, false);
        } catch (Exception e) {
        }
    }

    public interface OnUninstallListener {
    }

    public interface OnRemoveListener {
    }

    public void setUninstallListener(OnUninstallListener listener) {
        this.uninstallListener = listener;
    }

    public void setRemoveListener(OnRemoveListener listener) {
        this.removeListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // While suppressShow is set, the show request is dropped and the flag stays true.
        if (!suppressShow) {
            super.show(manager, tag);
        } else {
            suppressShow = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After the base setup, style 1 (DialogFragment.STYLE_NO_TITLE) removes the title bar, and
        // R.style.dialog is applied.
        super.onCreate(savedInstanceState);
        // assign styles
        this.setStyle(1, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        view = inflater.inflate(R.layout.dialog_virus, container);
        // getArguments() must not be null here, so the dialog has to be created with an arguments
        // Bundle.
        packageName = getArguments().getString("packageName", "");
        appName = getArguments().getString("appName", "");
        statusDetail = getArguments().getString("statusDetail", "");
        virusName = getArguments().getString("virusName", "");
        version = getArguments().getString("version", "");
        size = getArguments().getString("size", "");
        MaterialRippleLayoutNowShrink fl_cancel = (MaterialRippleLayoutNowShrink) view.findViewById(R.id.fl_cancel);
        fl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener must be a CancelDeleteListener or an IgnoreListItem, because any
                // other type fails the cast below.
                if (removeListener instanceof CancelDeleteListener) {
                    dismissSafely();
                    return;
                }
                // move the app from the ignore list back to the scan results
                IgnoreListItem callback = (IgnoreListItem) removeListener;
                // The bound check covers the ignore list shrinking after the dialog opened.
                if (callback.position < callback.item.activity.ignoreList.size()) {
                    // The ignored bean becomes a ThreatAppInfo with its score, virus name and
                    // detail, and is appended to the shared scan results. This raises the threat
                    // count the result screen later reads.
                    AntivirusBean bean = callback.item.activity.ignoreList.get(callback.position);
                    ThreatAppInfo appInfo = new ThreatAppInfo(bean.getPackageName());
                    appInfo.score = bean.getScore();
                    appInfo.name = bean.getVirusName();
                    appInfo.detail = bean.getStatusDetail();
                    AntiVirusScanActivity.threatResults.add(appInfo);
                    // Removing the row and notifying the ignore adapter at the same position makes
                    // only that row animate out.
                    if (callback.position < callback.item.activity.ignoreList.size()) {
                        callback.item.activity.ignoreList.remove(callback.position);
                        AntiVirusIgnoreListActivity.getIgnoreAdapter(callback.item.activity)
                                .notifyItemRemoved(callback.position);
                    }
                    // Deletes the stored bean by package name through LitePal. A failure is
                    // ignored, so the in-memory lists can change even when the database row stays.
                    try {
                        DataSupport.deleteAll(AntivirusBean.class, "PackageName = ?", bean.getPackageName());
                    } catch (Exception e) {
                    }
                }
                // Reached both after a restore and when the position is out of range, so the
                // dialog closes either way.
                dismissSafely();
            }

        });
        MaterialRippleLayoutNowShrink fl_uninstall = (MaterialRippleLayoutNowShrink) view.findViewById(R.id.fl_uninstall);
        fl_uninstall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener must be a ConfirmDeleteListener or an IgnoreItemUninstallCallback;
                // each path uninstalls by the bean's package name and then closes the dialog.
                if (uninstallListener instanceof ConfirmDeleteListener) {
                    ConfirmDeleteListener confirm = (ConfirmDeleteListener) uninstallListener;
                    AntiVirusListActivity.requestUninstall(confirm.listener.activity, confirm.bean.getPackageName());
                    dismissSafely();
                    return;
                }
                IgnoreItemUninstallCallback callback = (IgnoreItemUninstallCallback) uninstallListener;
                AntiVirusIgnoreListActivity.uninstallApp(callback.item.activity,
                        callback.bean.getPackageName());
                dismissSafely();
            }

        });
        ImageView iv_app = (ImageView) view.findViewById(R.id.iv_app);
        TextView tv_app_name = (TextView) view.findViewById(R.id.app_name);
        TextView tv_status_detail = (TextView) view.findViewById(R.id.tv_status_detail);
        TextView tv_virus_name = (TextView) view.findViewById(R.id.tv_virus_name);
        TextView tv_virus_version = (TextView) view.findViewById(R.id.tv_virus_version);
        TextView tv_virus_size = (TextView) view.findViewById(R.id.tv_virus_size);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        // The icon is looked up from the package name, while the texts come straight from the
        // arguments.
        iv_app.setImageDrawable(CommonUtils.getAppIcon(packageName));
        tv_app_name.setText(appName);
        tv_status_detail.setText(statusDetail);
        tv_virus_name.setText(virusName);
        tv_virus_version.setText(version);
        tv_virus_size.setText(size);
        // The left button label is always antivirus_remove, whatever the arguments hold.
        tv_left.setText(R.string.antivirus_remove);
        return view;
    }

}
