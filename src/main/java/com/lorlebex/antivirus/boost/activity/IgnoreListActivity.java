/*
 * Lists the packages held by WhiteListStore with their app labels and lets the user add more.
 * onCreate fills items through loadItems before it builds the adapter on that list, then wires the
 * add button to showAddDialog. Picking a launcher app in the dialog writes its package to the
 * store. loadItems then rebuilds items from the store, and the adapter is told the whole data set
 * changed.
 */
package com.lorlebex.antivirus.boost.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity4;
import unnamed.IgnoreItem;
import unnamed.IgnoreListAdapter;
import unnamed.Logger2;
import unnamed.WhiteListStore;

/**
 * The apps that boost leaves running. Each row can be removed; the add button picks another
 * launcher app to keep.
 */
public class IgnoreListActivity extends BaseActivity4 {

    public RecyclerView recyclerView;
    public IgnoreListAdapter adapter;
    /**
     * Cleared and refilled in place by loadItems and never reassigned, so it stays the same object
     * that was passed to the adapter.
     */
    public List<IgnoreItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore_list);
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        recyclerView = (RecyclerView) findViewById(R.id.rv_ignore);
        loadItems();
        adapter = new IgnoreListAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
    }

    /**
     * Stored packages that are no longer installed are left out of the list.
     */
    public void loadItems() {
        items.clear();
        PackageManager pm = getPackageManager();
        for (String packageName : WhiteListStore.getInstance().getWhiteList()) {
            try {
                // Throws NameNotFoundException for a package that is no longer installed; that
                // entry is logged and skipped, and the store still keeps it.
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                IgnoreItem item = new IgnoreItem();
                item.packageName = packageName;
                item.key = packageName;
                item.appName = info.loadLabel(pm).toString();
                items.add(item);
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.logException(e);
            }
        }
    }

    public void showAddDialog() {
        final List<IgnoreItem> candidates = AppUtils.getSortedLauncherApps(this);
        // names[i] labels candidates.get(i), so the dialog's which index maps straight back to the
        // tapped candidate.
        String[] names = new String[candidates.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = candidates.get(i).appName;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.ignore_list_add)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WhiteListStore.getInstance().add(candidates.get(which).packageName);
                        // Rebuilds from the store rather than appending, so the rows match exactly
                        // what the store now holds.
                        loadItems();
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }
}
