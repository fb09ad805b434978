/*
 * Runs the battery saver's list. While the header views animate, BatteryListLoader runs on an io
 * thread. When it completes or fails, showList sorts processList, copies it into items for the
 * adapter and shows the estimated minutes gained. The save button empties items. An adapter
 * observer notices the list becoming empty and calls stopPickedApps, which kills the selected
 * packages still held in processList and opens BatteryResultActivity. If nothing was loaded, the
 * OK screen opens directly with zeros.
 */
package com.lorlebex.antivirus.battery.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.base.view.MyLinearLayoutManager;
import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseActivity;
import unnamed.BatteryAnimationListener;
import unnamed.BatteryAppAdapter;
import unnamed.BatteryAppEntry;
import unnamed.BatteryButtonTouchListener;
import unnamed.BatteryEntryComparator;
import unnamed.BatteryListLoader;
import unnamed.Logger2;
import unnamed.RunningAppsCollector;
import unnamed.ShakeAnimationListener;

/**
 * Lists the running apps that drain the battery and the time stopping the picked ones would give
 * back. The save button empties the list; once it is empty the picked apps are stopped and the
 * result screen opens.
 */
public class BatteryListActivity extends BaseActivity {

    /**
     * Minutes of use a full charge is taken to last.
     */
    public static final int FULL_CHARGE_MINUTES = 720;
    /**
     * Share of the drain the listed apps are taken to cause together, as a divisor: one fifth.
     */
    public static final int APP_DRAIN_DIVISOR = 5;

    public View swingView;
    public View rotatingView;
    public View actionButton;
    public Animation buttonAnimation;
    public TextView extendedText;
    public TextView countText;
    public RecyclerView appList;
    public BatteryAppAdapter adapter;
    /**
     * The adapter's list, which the save button empties. Its becoming empty is the signal to stop
     * the picked apps.
     */
    public List<BatteryAppEntry> items = new ArrayList<>();
    /**
     * Read as the loaded apps once loading ends. It keeps every entry after items has been
     * emptied, so stopPickedApps still sees the selections.
     */
    public ArrayList<BatteryAppEntry> processList = new ArrayList<>();
    public RunningAppsCollector usageCollector = new RunningAppsCollector();
    /**
     * The divisor in getExtendedMinutes. Zero or less makes the estimate 0.
     */
    public int totalUsage;
    /**
     * Kept so that onDestroy can stop a load that is still running.
     */
    public Disposable loadTask;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BatteryListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_list);
        setStatusBarColor(getResources().getColor(R.color.main_blue));

        swingView = findViewById(R.id.iv_swing);
        rotatingView = findViewById(R.id.iv_rotate);
        actionButton = findViewById(R.id.tv_save);
        extendedText = (TextView) findViewById(R.id.tv_extended);
        countText = (TextView) findViewById(R.id.tv_count);
        appList = (RecyclerView) findViewById(R.id.rv_battery);

        adapter = new BatteryAppAdapter(this, items);
        appList.setLayoutManager(new MyLinearLayoutManager(this));
        appList.setAdapter(adapter);
        // The save button empties items and reports the removal; that is the moment to stop the
        // picked apps, which processList still holds.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Called for every removal, but only the one that leaves items empty stops the
                // apps, so partial removals do nothing.
                if (items.isEmpty()) {
                    stopPickedApps();
                }
            }
        });
        actionButton.setOnTouchListener(new BatteryButtonTouchListener(this));
        // Hidden until showList has filled the list.
        actionButton.setVisibility(View.GONE);

        // Both views swing while the list loads and hide themselves at the end.
        RotateAnimation swing = new RotateAnimation(0, 50, Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, .5f);
        // Both animations last 500 ms. Their listeners receive the activity and act on it when an
        // animation ends.
        swing.setDuration(500);
        swing.setAnimationListener(new BatteryAnimationListener(this));
        swingView.startAnimation(swing);
        RotateAnimation shake = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, -5.69f, Animation.RELATIVE_TO_SELF, .5f);
        shake.setDuration(500);
        shake.setAnimationListener(new ShakeAnimationListener(this));
        rotatingView.startAnimation(shake);

        // onNext values are ignored. Both the error path and completion call showList, so the
        // screen moves on after a failure with whatever processList holds by then.
        loadTask = Flowable.create(new BatteryListLoader(this), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Logger2.logException(e);
                        showList();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        showList();
                    }
                });
    }

    /**
     * Shows the loaded apps, most draining first. With nothing to stop, the OK screen opens at once.
     */
    public void showList() {
        // With nothing to stop, the OK screen gets 0 apps and 0 minutes. finish() keeps Back from
        // returning to an empty list.
        if (processList.isEmpty()) {
            Intent intent = new Intent(this, BatteryResultOkActivity.class);
            intent.putExtra("count", 0);
            intent.putExtra("minutes", 0);
            startActivity(intent);
            finish();
            return;
        }
        // Sorted before the copy, so items and processList have the same order.
        Collections.sort(processList, new BatteryEntryComparator(this));
        items.addAll(processList);
        adapter.notifyDataSetChanged();
        countText.setText(String.valueOf(items.size()));
        // The estimate uses the items just copied, with a trailing space after the number.
        extendedText.setText(getString(R.string.battery_extended, getExtendedMinutes(items) + " "));
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * The minutes the battery lasts at its level, times the picked apps' share of the listed apps'
     * CPU time, over APP_DRAIN_DIVISOR. E.g. 50% left gives 360 minutes, and picking apps with
     * the whole CPU time gives 72.
     */
    public int getExtendedMinutes(List<BatteryAppEntry> entries) {
        // Guards the division below against a total of zero.
        if (totalUsage <= 0) {
            return 0;
        }
        long pickedUsage = 0;
        for (BatteryAppEntry entry : entries) {
            if (entry.selected) {
                pickedUsage += entry.usage;
            }
        }
        // The arithmetic is in long and truncates at each division. For example, a battery at 80
        // of 100 gives 576 minutes; picking 30 of 60 usage units gives 576*30/60 = 288, and 288/5
        // = 57.
        return (int) (getRemainingMinutes() * pickedUsage / totalUsage / APP_DRAIN_DIVISOR);
    }

    /**
     * From the sticky battery broadcast; 0 when it has no level.
     */
    public long getRemainingMinutes() {
        // A null receiver returns the current sticky battery intent without registering anything,
        // so nothing needs to be unregistered.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // -1 is the default used when an extra is missing. A scale of 0 would divide by zero.
        if (level < 0 || scale <= 0) {
            return 0;
        }
        // For example, level 50 on scale 100 gives 720*50/100 = 360.
        return (long) FULL_CHARGE_MINUTES * level / scale;
    }

    /**
     * Stops every picked app and opens the result with their count and the minutes gained.
     */
    public void stopPickedApps() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        // Walks processList because items is already empty when this runs. count includes every
        // selected entry, whether or not a process was really running.
        for (BatteryAppEntry entry : processList) {
            if (entry.selected) {
                manager.killBackgroundProcesses(entry.packageName);
                count++;
            }
        }
        Intent intent = new Intent(this, BatteryResultActivity.class);
        intent.putExtra("count", count);
        // The minutes are computed from processList too, so they match the selections that were
        // stopped.
        intent.putExtra("minutes", getExtendedMinutes(processList));
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps the loader from calling showList on an activity that has been destroyed.
        if (loadTask != null && !loadTask.isDisposed()) {
            loadTask.dispose();
        }
    }
}
