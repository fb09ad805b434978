/*
 * Opens the detail dialog when a list row is tapped. It reads the row's bean from the activity's
 * displayBeans, looks up the installed app's version code and APK file size, labels them, and
 * passes them with the app name, status detail and virus name as dialog arguments. The dialog then
 * gets uninstall and remove listeners that carry the same bean.
 */
package com.lorlebex.antivirus.antivirus.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.lorlebex.antivirus.antivirus.bean.AntivirusBean;
import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

import java.io.File;

import unnamed.ListItemAnimator;
import unnamed.Logger2;
import unnamed.VirusDetailDialog;
import unnamed.VirusInfoUtils;
import unnamed.VirusListAdapter;

public class ItemDetailsListener implements VirusListAdapter.ItemClickListener {

    public final AntiVirusListActivity activity;

    public ItemDetailsListener(AntiVirusListActivity activity) {
        this.activity = activity;
    }

    /**
     * The list's item animator is replaced on every click, before the dialog opens.
     */
    @Override public void onItemClick(int position) {
        ListItemAnimator animator = new ListItemAnimator();
        activity.listView.setItemAnimator(animator);
        final AntivirusBean bean = activity.displayBeans.get(position);
        String size = "";
        String versions = "";
        // If the package is not installed the exception is only logged and size and version stay
        // empty, so the dialog gets empty strings for both.
        try {
            PackageInfo pi = activity.packageManager.getPackageInfo(bean.getPackageName(), 0);
            // Appending the int version code to the empty string turns it into text, for example
            // 12 becomes "12".
            versions += pi.versionCode;
            File sourceFile = new File(pi.applicationInfo.publicSourceDir);
            long fileSize = sourceFile.length();
            size = Formatter.formatFileSize(MyApplication.context, fileSize);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logException(e);
        }

        // A found size becomes the size label, a colon and the formatted size; the version gets
        // its label prepended directly, with no separator.
        if (!TextUtils.isEmpty(size)) {
            size = activity.getResources().getString(R.string.app_manager_size) + ":" + size;
        } else {
            size = "";
        }
        if (!TextUtils.isEmpty(versions)) {
            versions = activity.getResources().getString(R.string.versions) + versions;
        } else {
            versions = "";
        }
        String packageName = bean.getPackageName();
        String appName = VirusInfoUtils.getAppName(bean.getPackageName());
        String detail = VirusInfoUtils.getStatusDetail(bean.getScore());
        String virusName = bean.getVirusName();

        final VirusDetailDialog dialog = new VirusDetailDialog();
        Bundle b = new Bundle();
        b.putString("packageName", packageName);
        b.putString("appName", appName);
        b.putString("statusDetail", detail);
        b.putString("virusName", virusName);
        b.putString("version", versions);
        b.putString("size", size);
        dialog.setArguments(b);
        // The listeners are attached after show is called, each holding this listener and the
        // tapped bean.
        dialog.show(activity.getSupportFragmentManager(), "");
        dialog.setUninstallListener(new ConfirmDeleteListener(this, bean));
        dialog.setRemoveListener(new CancelDeleteListener(this, bean));
    }
}
