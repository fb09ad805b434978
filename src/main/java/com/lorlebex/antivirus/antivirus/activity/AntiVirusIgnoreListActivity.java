/*
 * Shows the apps the user chose to ignore, as stored AntivirusBean rows, in a RecyclerView.
 * onCreate loads every row once into ignoreList. The nested adapter has no data of its own: it
 * reads that list directly for its count and its rows. Tapping a row opens a VirusDetailDialog
 * built from the row's package, name, status text and virus name. The dialog is given a remove
 * listener that carries the row's position and an uninstall listener that carries the bean, and
 * either can act back on the adapter. uninstallApp stores the package and the time in settings
 * before it opens the system uninstall screen.
 */
package com.lorlebex.antivirus.antivirus.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.antivirus.bean.AntivirusBean;
import com.lorlebex.antivirus.free.R;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.BaseActivity4;
import unnamed.CommonUtils;
import unnamed.IgnoreItemUninstallCallback;
import unnamed.IgnoreListItem;
import unnamed.Logger2;
import unnamed.VirusDetailDialog;
import unnamed.VirusInfoUtils;

/**
 * The apps the user chose to ignore (AntivirusBean rows). A row opens the detail dialog, which can
 * put the app back into the scan results or uninstall it.
 */
public class AntiVirusIgnoreListActivity extends BaseActivity4 {

    /**
     * Filled once in onCreate and read by index from the adapter, so any change to it must be
     * followed by the matching adapter notification or the rows will not match the list.
     */
    public ArrayList<AntivirusBean> ignoreList = new ArrayList<>();
    public IgnoreListAdapter adapter;
    public RecyclerView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_ignore_list);
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        // A failed query is only logged. ignoreList then stays empty and the screen shows no rows
        // instead of closing.
        try {
            ignoreList.addAll(DataSupport.findAll(AntivirusBean.class));
        } catch (Exception e) {
            Logger2.logException(e);
        }
        listView = findViewById(R.id.rv_ignore);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps the activity rather than a copy of the list, so later changes to
        // ignoreList show up once the adapter is notified.
        adapter = new IgnoreListAdapter(this);
        listView.setAdapter(adapter);
        // The list screen reloads its rows whatever comes back.
        setResult(RESULT_OK);
    }

    /**
     * Returns null if it is called before onCreate has created the adapter.
     */
    public static IgnoreListAdapter getIgnoreAdapter(AntiVirusIgnoreListActivity activity) {
        return activity.adapter;
    }

    /**
     * Remembers the package and the time, so AppRemovedReceiver can tell that this removal was a
     * threat the user chose to uninstall, then asks the system to uninstall it.
     */
    public static void uninstallApp(AntiVirusIgnoreListActivity activity, String packageName) {
        AppSettings.getInstance().editor.putString("install_is_virus_packagename", packageName)
                .putLong("install_is_virus_packagename_time", System.currentTimeMillis()).commit();
        // ACTION_DELETE identifies the app by a "package:" URI built from the package name.
        Uri packageUri = Uri.fromParts("package", packageName, null);
        // Only opens the system prompt. The user can still cancel it, so the stored package does
        // not prove the app was removed.
        activity.startActivity(new Intent(Intent.ACTION_DELETE, packageUri));
    }

    /**
     * Binds AntivirusBean rows from activity.ignoreList and, on a tap, wires the detail dialog
     * back to itself through the two listener objects.
     */
    public static class IgnoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final AntiVirusIgnoreListActivity activity;

        public IgnoreListAdapter(AntiVirusIgnoreListActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return activity.ignoreList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_antivirus_ignore, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough. The
            // child views are looked up again on every bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The bean is captured for the click listener. The listener is replaced on each bind,
            // so a recycled view never keeps the previous row's bean.
            final AntivirusBean bean = activity.ignoreList.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.iv_app)).setImageDrawable(CommonUtils.getAppIcon(bean.getPackageName()));
            ((TextView) holder.itemView.findViewById(R.id.tv_app_name)).setText(VirusInfoUtils.getAppName(bean.getPackageName()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not taken from the bind call, because
                    // rows may have moved or been removed since binding. It is -1 (NO_POSITION)
                    // while a removal is still pending.
                    int position = holder.getAdapterPosition();
                    VirusDetailDialog dialog = new VirusDetailDialog();
                    Bundle b = new Bundle();
                    b.putString("packageName", bean.getPackageName());
                    b.putString("appName", VirusInfoUtils.getAppName(bean.getPackageName()));
                    // The status text is derived from the bean's score, not stored with it.
                    b.putString("statusDetail", VirusInfoUtils.getStatusDetail(bean.getScore()));
                    b.putString("virusName", bean.getVirusName());
                    dialog.setArguments(b);
                    // The remove listener gets the position and the uninstall listener gets the
                    // bean, so each can update this adapter.
                    dialog.setRemoveListener(new IgnoreListItem(IgnoreListAdapter.this, position));
                    dialog.setUninstallListener(new IgnoreItemUninstallCallback(IgnoreListAdapter.this, bean));
                    dialog.show(activity.getSupportFragmentManager(), "");
                }
            });
        }
    }
}
