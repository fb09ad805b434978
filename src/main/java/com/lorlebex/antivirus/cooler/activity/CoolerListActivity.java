/*
 * Loads non-system running apps off the main thread and lists them all checked with their CPU
 * share. onCreate wires the adapter over processList and hides the cool button, then starts the
 * load. The load result fills processList and cooledCount on the main thread, and the button shows
 * only when there are rows. Row taps flip checked and keep cooledCount in step. Once the adapter
 * reports rows removed, a delayed post opens CoolerResultActivity with cooledCount and finishes
 * this screen; onDestroy drops that post.
 */
package com.lorlebex.antivirus.cooler.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.boost.bean.AppProcessInfo;
import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity4;
import unnamed.BatteryAppEntry;
import unnamed.CoolerButtonTouchListener;
import unnamed.Logger2;
import unnamed.RunningAppsCollector;

/**
 * Shows the battery temperature and the running apps ranked by their share of CPU time, all
 * checked. The cool button stops the checked apps; when the rows are gone the result opens.
 */
public class CoolerListActivity extends BaseActivity4 {

    /**
     * Within ten minutes of a cooling, the cooler entry opens the OK screen instead.
     */
    public static final long REPEAT_GATE = 600000L;

    public View coolButton;
    public Animation buttonAnimation;
    public TextView temperatureText;
    public TextView countText;
    public RecyclerView recyclerView;
    public CoolerListAdapter adapter;
    /**
     * Backing list read by the adapter; the load adds to it on the main thread after the
     * background work returns.
     */
    public List<AppProcessInfo> processList = new ArrayList<>();
    public RunningAppsCollector collector = new RunningAppsCollector();
    public Disposable loadDisposable;
    /**
     * Carries the delayed showResult post; its callbacks are cleared in onDestroy.
     */
    public Handler handler = new Handler();
    /**
     * Number of checked rows. It starts at the loaded size because every row is checked, moves by
     * one per tap, and is sent as the count extra.
     */
    public int cooledCount;

    public static void launch(Activity activity) {
        // A missing key reads as 0, so a device that never cooled is far past the gate.
        long lastCool = AppSettings.getInstance().preferences.getLong("last_cool_time", 0L);
        // Example: a cooling 4 minutes ago gives 240000 ms, under the gate, so the OK screen opens
        // with no transition animation.
        if (System.currentTimeMillis() - lastCool < REPEAT_GATE) {
            activity.startActivity(new Intent(activity, CoolerResultOkActivity.class));
            activity.overridePendingTransition(0, 0);
        } else {
            activity.startActivity(new Intent(activity, CoolerListActivity.class));
        }
    }

    /**
     * Battery temperature in degrees Celsius from the sticky battery broadcast; 0 when there is
     * none.
     */
    public static float getBatteryTemperature(Activity activity) {
        // A null receiver registers nothing and just returns the last sticky battery intent, or
        // null if there is none.
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_TEMPERATURE is in tenths of a degree, so 345 becomes 34.5.
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooler_list);
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        coolButton = findViewById(R.id.bt_cool);
        temperatureText = (TextView) findViewById(R.id.tv_temperature);
        countText = (TextView) findViewById(R.id.tv_count);
        recyclerView = (RecyclerView) findViewById(R.id.rv_apps);
        temperatureText.setText(getBatteryTemperature(this) + "°C");
        adapter = new CoolerListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The touch listener stops the apps and removes every row; the checked count at that
        // moment is what the result reports.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Waits 500 ms before leaving the list; onDestroy removes this post if the
                // activity closes first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showResult();
                    }
                }, 500);
            }
        });
        coolButton.setOnTouchListener(new CoolerButtonTouchListener(this));
        // Hidden until the load result arrives; the subscriber shows it only when there are rows.
        coolButton.setVisibility(View.GONE);

        // loadApps runs on the io scheduler and its result is delivered on the main thread, so
        // processList and the views are touched only there.
        loadDisposable = Flowable.fromCallable(new Callable<List<AppProcessInfo>>() {
            @Override
            public List<AppProcessInfo> call() {
                return loadApps();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AppProcessInfo>>() {
            @Override
            public void accept(List<AppProcessInfo> apps) {
                processList.addAll(apps);
                // Every loaded row starts checked, so the checked count equals the list size.
                cooledCount = apps.size();
                countText.setText(String.valueOf(cooledCount));
                adapter.notifyDataSetChanged();
                coolButton.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // On failure the error is only logged: the list stays empty and the cool button
                // stays hidden.
                Logger2.logException(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The load subscription goes to AppUtils2.cancelIfPending, and removing all handler posts
        // keeps showResult from starting the result screen after this activity is destroyed.
        AppUtils2.cancelIfPending(loadDisposable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Non-system apps from the collector, highest CPU share first; cpu holds the whole percent.
     */
    public List<AppProcessInfo> loadApps() {
        List<AppProcessInfo> apps = new ArrayList<>();
        // Each element is cast to BatteryAppEntry; any other type throws ClassCastException, which
        // reaches the error consumer set up in onCreate.
        for (Object o : collector.getRunningProcesses(getApplicationContext())) {
            BatteryAppEntry entry = (BatteryAppEntry) o;
            if (entry.isSystem) {
                continue;
            }
            AppProcessInfo info = new AppProcessInfo();
            info.packageName = entry.packageName;
            info.processName = entry.processName;
            info.appName = entry.appName;
            // entry.percent is copied as is; the row shows it with a percent sign, so a cpu of 12
            // reads 12%.
            info.cpu = entry.percent;
            info.checked = true;
            apps.add(info);
        }
        return apps;
    }

    public void showResult() {
        Intent intent = new Intent(this, CoolerResultActivity.class);
        intent.putExtra("count", cooledCount);
        startActivity(intent);
        // finish removes the list from the back stack, so Back from the result screen does not
        // return here.
        finish();
    }

    /**
     * One row per app: icon, name, CPU share and a check mark that can be toggled.
     */
    public class CoolerListAdapter extends RecyclerView.Adapter<CoolerListAdapter.ItemViewHolder> {

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView name;
            public TextView cpu;
            public ImageView check;

            public ItemViewHolder(View view) {
                super(view);
                icon = (ImageView) view.findViewById(R.id.app_icon);
                name = (TextView) view.findViewById(R.id.app_title);
                cpu = (TextView) view.findViewById(R.id.tv_cpu);
                check = (ImageView) view.findViewById(R.id.iv_check);
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(View.inflate(CoolerListActivity.this, R.layout.item_cooler_app, null));
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            final AppProcessInfo info = processList.get(position);
            holder.icon.setImageDrawable(AppUtils.getAppIcon(info.packageName));
            holder.name.setText(info.appName);
            holder.cpu.setText(info.cpu + "%");
            holder.check.setSelected(info.checked);
            // A fresh listener per bind captures this row's info and holder, so a recycled view
            // toggles the app it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.checked = !info.checked;
                    holder.check.setSelected(info.checked);
                    // Keeps cooledCount equal to the checked rows: five checked rows with one
                    // tapped off gives 4, and tapping it again gives 5.
                    cooledCount += info.checked ? 1 : -1;
                    countText.setText(String.valueOf(cooledCount));
                }
            });
        }

        @Override
        public int getItemCount() {
            return processList.size();
        }
    }
}
