/*
 * Lists every launcher app except this one as a SimpleOption, marked when its package is in the
 * set JunkOkGood reads. The list is sorted with SelectedFirstComparator. Tapping a row flips the
 * option and saves the whole marked set back under MARKED_APPS_KEY, so the listener service sees
 * the change on its next posted notification. markedApps is a modifiable copy loaded once in
 * onCreate, and it is the only set this screen writes.
 */
package com.lorlebex.antivirus.notification.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.notification.JunkOkGood;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.SelectedFirstComparator;
import unnamed.SimpleOption;

/**
 * Marks the apps whose notifications the cleaner collects. Each launcher app is a SimpleOption:
 * label is its package, token its name.
 */
public class NotificationSettingsActivity extends BaseActivity {

    public List<SimpleOption> options = new ArrayList<>();
    public Set<String> markedApps;
    public ListView listView;
    public BaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        listView = (ListView) findViewById(R.id.lv_apps);
        // getMarkedApps returns a copy, so this screen can add and remove packages before storing
        // the set.
        markedApps = JunkOkGood.getMarkedApps();

        PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only apps with a launcher entry are queried, so packages without one cannot be marked
        // here.
        for (ResolveInfo info : pm.queryIntentActivities(mainIntent, 0)) {
            if (info.activityInfo.packageName.equals(getPackageName())) {
                continue;
            }
            SimpleOption option = new SimpleOption();
            // label carries the package, used for matching and icons; token carries the display
            // name shown in the row.
            option.label = info.activityInfo.packageName;
            option.token = info.activityInfo.loadLabel(pm).toString();
            option.enabled = true;
            option.selected = markedApps.contains(option.label);
            options.add(option);
        }
        // Sorting happens once here, so toggling later does not reorder the list.
        Collections.sort(options, new SelectedFirstComparator(this, markedApps));

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return options.size();
            }

            @Override
            public Object getItem(int position) {
                return options.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_notification_app, parent, false);
                }
                SimpleOption option = options.get(position);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(option.token);
                ((CheckBox) convertView.findViewById(R.id.cb_select)).setChecked(option.selected);
                ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                try {
                    // An app removed since the list was built has no icon, so the default drawable
                    // is used.
                    icon.setImageDrawable(getPackageManager().getApplicationIcon(option.label));
                } catch (PackageManager.NameNotFoundException e) {
                    icon.setImageResource(R.drawable.ic_default_app);
                }
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(options.get(position));
            }
        });
    }

    /**
     * Marks or unmarks one app and stores the marked set at once.
     */
    public final void toggle(SimpleOption option) {
        // The option and the set change together, keeping the checkbox and the stored preference
        // in step.
        option.selected = !option.selected;
        if (option.selected) {
            markedApps.add(option.label);
        } else {
            markedApps.remove(option.label);
        }
        // The set passed here is the copy from getMarkedApps, not the instance returned by
        // getStringSet. commit stores it synchronously.
        AppSettings.getInstance().editor.putStringSet(JunkOkGood.MARKED_APPS_KEY, markedApps).commit();
        // Redraws the rows so the checkbox shows the new state.
        adapter.notifyDataSetChanged();
    }
}
