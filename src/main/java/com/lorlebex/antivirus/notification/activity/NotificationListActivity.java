/*
 * Reloads the stored notifications from CommonUtils in every onResume, so entries collected while
 * the screen was away appear on return. showList then refreshes the adapter, count, empty hint and
 * button state. cleanAll deletes all rows under NotificationLock, the monitor the listener service
 * saves under. It then opens NotificationOkActivity with the number removed and finishes. The
 * inner adapter reads the outer infos field directly, so every replacement of that list is
 * followed by showList.
 */
package com.lorlebex.antivirus.notification.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.notification.bean.NotificationInfoSave;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CommonUtils;
import unnamed.Logger2;
import unnamed.NotificationLock;

/**
 * Lists the notifications the cleaner has collected and clears them all at once.
 */
public class NotificationListActivity extends BaseActivity {

    /**
     * The list is replaced, not mutated, on each reload or clean. It starts empty so the adapter
     * has a list before the first onResume.
     */
    public List<NotificationInfoSave> infos = new ArrayList<>();
    public ListView listView;
    public TextView countText;
    public TextView emptyText;
    public View cleanButton;
    public NotificationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        listView = (ListView) findViewById(R.id.lv_notification);
        countText = (TextView) findViewById(R.id.tv_count);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        cleanButton = findViewById(R.id.bt_clean);
        adapter = new NotificationAdapter();
        listView.setAdapter(adapter);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAll();
            }
        });
        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NotificationListActivity.this, NotificationSettingsActivity.class));
            }
        });
        // Runs once per creation with the application context.
        CommonUtils.ensureNotificationCollector(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        infos = CommonUtils.getAllNotificationInfos();
        showList();
    }

    public final void showList() {
        adapter.notifyDataSetChanged();
        // notification_count takes the list size as its format argument, for example 3 for three
        // stored entries.
        countText.setText(getResources().getString(R.string.notification_count, infos.size()));
        emptyText.setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
        // With no entries the clean button is disabled, so the button can only start cleanAll when
        // at least one item is listed.
        cleanButton.setEnabled(!infos.isEmpty());
    }

    /**
     * Deletes every stored notification and ends on the OK screen with the number cleared.
     */
    public final void cleanAll() {
        // The count is taken before the rows are deleted, so the OK screen shows how many were
        // cleared. For example, it shows 5 even though the list is empty afterwards.
        int count = infos.size();
        synchronized (NotificationLock.class) {
            try {
                // Deletes every NotificationInfoSave row, including rows saved after the last
                // reload. Errors are logged and the flow continues.
                DataSupport.deleteAll(NotificationInfoSave.class);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        infos = new ArrayList<>();
        showList();
        Intent intent = new Intent(this, NotificationOkActivity.class);
        intent.putExtra("count", count);
        startActivity(intent);
        // finish removes this screen, so going back from the OK screen does not return to the
        // emptied list.
        finish();
    }

    public class NotificationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public Object getItem(int position) {
            return infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every field of a reused convertView is set again below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_notification, parent, false);
            }
            NotificationInfoSave info = infos.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(info.title);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(info.content);
            ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            try {
                // An app uninstalled since its notification was stored has no icon, so the default
                // drawable is used instead.
                icon.setImageDrawable(getPackageManager().getApplicationIcon(info.packageName));
            } catch (PackageManager.NameNotFoundException e) {
                icon.setImageResource(R.drawable.ic_default_app);
            }
            return convertView;
        }
    }
}
