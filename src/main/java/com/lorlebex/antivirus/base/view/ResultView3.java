/*
 * Builds a scrolling result screen from the result_layout3 layout and fills its cards with device
 * readings and shortcut rows. The constructor inflates the layout, caches its views in public
 * fields and attaches click listeners that each receive this view; the show methods are then
 * called on demand to switch which cards are visible and fill in their values. showBoostInfo
 * derives memory, storage and temperature figures and animates three progress rings,
 * showBatteryInfo and showCpuInfo swap between the battery and CPU detail panels, and
 * showCleanupCounts fills count labels, up to five installed-app icons and the notification row.
 * Because several show methods toggle the same similar and big-file rows, the order of calls
 * decides what stays visible. The boost card click and openNotifications cast the Context to
 * Activity and finish it after starting the next screen.
 */
package com.lorlebex.antivirus.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.deviceinfo.DeviceInfoActivity3;
import com.lorlebex.antivirus.deviceinfo.view.ItemLinearLayout2;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.view.CustomFontTextView;
import com.lorlebex.antivirus.notification.JunkOkGood;
import com.lorlebex.antivirus.notification.activity.NotificationGuideActivity;
import com.lorlebex.antivirus.notification.activity.NotificationListActivity;
import com.lorlebex.antivirus.service.ControlService;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.litepal.LitePalApplication;

import unnamed.AntivirusClickListener;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BatteryClickListener;
import unnamed.BatteryInfoReader;
import unnamed.BigFileClickListener;
import unnamed.BoostClickListener;
import unnamed.CoolerClickListener;
import unnamed.CpuInfo;
import unnamed.JunkClickListener;
import unnamed.Logger2;
import unnamed.RateClickListener;
import unnamed.ResultScrollView;
import unnamed.ResultViewClickListener;
import unnamed.ScreenUtils;
import unnamed.ShortcutClickListener;
import unnamed.SimilarClickListener;
import unnamed.StringUtils;

/**
 * Scroll container whose child views are looked up once in the constructor and kept in public
 * fields, so later show calls and the listener objects built with this view work on the same
 * instances.
 */
public class ResultView3 extends ResultScrollView {
    public Context context;
    public LinearLayout ll_to_battery, ll_to_cooler, ll_to_boost, ll_to_junk, ll_to_antivirus,
            ll_dynamic_loading, ll_notification, ll_antivirus, ll_clipboard, ll_app_feedback;
    public LinearLayout ll_boost, ll_similar, ll_bigfile;
    public View v_boost, v_similar, v_bigfile;
    public TextView memoryTV, spaceTV, cpuTV;
    public ResultProgressView memoryRView, spaceRView, cpuRView;
    /**
     * Five icon slots filled in the constructor from iv_1 to iv_5; showCleanupCounts writes into
     * indices 0 to 4 in that order.
     */
    public ImageView[] iconArray = new ImageView[5];
    public TextView tv_clear_antivirus, tv_clear_clipboard;
    /**
     * Starts as an empty string so the equals("US") check in showBoostInfo still runs when the SIM
     * lookup throws; it keeps the last value that was read successfully.
     */
    public String countryCode = "";
    public View cpu_v, battery_v;
    public View cpu_l, battery_l;
    public View v_antivirus, v_clipboard, v_notification;
    /**
     * Container that receives the view passed to setAdView.
     */
    public LinearLayout all_Adwrapper;

    public ResultView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Scroll bars are hidden in both directions before the content is inflated.
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // is why every later findViewById can be called on this.
        View scrollerView = inflater.inflate(R.layout.result_layout3, this, true);
        all_Adwrapper = (LinearLayout) scrollerView.findViewById(R.id.ad_wrapper);

        ll_similar = (LinearLayout) this.findViewById(R.id.ll_similar);
        ll_bigfile = (LinearLayout) this.findViewById(R.id.ll_bigfile);
        ll_boost = (LinearLayout) this.findViewById(R.id.ll_boost);

        v_boost = this.findViewById(R.id.v_boost);
        v_similar = this.findViewById(R.id.v_similar);
        v_bigfile = this.findViewById(R.id.v_bigfile);

        cpu_v = this.findViewById(R.id.v_cpu);
        battery_v = this.findViewById(R.id.v_battery);
        cpu_l = this.findViewById(R.id.ll_cpu);
        battery_l = this.findViewById(R.id.ll_battery);

        memoryTV = (TextView) this.findViewById(R.id.tv_memory);
        spaceTV = (TextView) this.findViewById(R.id.tv_space);
        cpuTV = (TextView) this.findViewById(R.id.tv_cpu);

        memoryRView = (ResultProgressView) this.findViewById(R.id.rv_memory);
        spaceRView = (ResultProgressView) this.findViewById(R.id.rv_space);
        cpuRView = (ResultProgressView) this.findViewById(R.id.rv_cpu);

        ll_antivirus = (LinearLayout) this.findViewById(R.id.ll_antivirus);
        tv_clear_antivirus = (TextView) this.findViewById(R.id.tv_antivirus2);
        v_antivirus = this.findViewById(R.id.v_antivirus);

        ll_clipboard = (LinearLayout) this.findViewById(R.id.ll_clipboard);
        tv_clear_clipboard = (TextView) this.findViewById(R.id.tv_clipboard2);
        v_clipboard = this.findViewById(R.id.v_clipboard);

        // The feedback card is shown only while the "rate_is_open" preference is false or absent;
        // in the other case ll_app_feedback is never assigned and stays null.
        if(!AppSettings.getInstance().preferences.getBoolean("rate_is_open", false)){
            ll_app_feedback = (LinearLayout) this.findViewById(R.id.layout_app_feedback);
            ll_app_feedback.setVisibility(View.VISIBLE);
            MaterialRippleLayoutNowShrink likeBtn = (MaterialRippleLayoutNowShrink) ll_app_feedback.findViewById(R.id.action_rate);
            likeBtn.setOnClickListener(new RateClickListener(this));
        }


        ll_similar.setOnClickListener(new SimilarClickListener(this));
        ll_bigfile.setOnClickListener(new BigFileClickListener(this));

        ImageView iv_down = (ImageView) this.findViewById(R.id.iv_down);
        ImageView iv_up = (ImageView) this.findViewById(R.id.iv_up);
        TextView tv_up_1 = (TextView) this.findViewById(R.id.tv_up_1);
        TextView tv_up_2 = (TextView) this.findViewById(R.id.tv_up_2);
        TextView tv_down_1 = (TextView) this.findViewById(R.id.tv_down_1);
        TextView tv_down_2 = (TextView) this.findViewById(R.id.tv_down_2);
        CustomFontTextView cv_cpu = (CustomFontTextView) this.findViewById(R.id.cv_cpu);

        ImageView iv_1 = (ImageView) this.findViewById(R.id.iv_1);
        ImageView iv_2 = (ImageView) this.findViewById(R.id.iv_2);
        ImageView iv_3 = (ImageView) this.findViewById(R.id.iv_3);
        ImageView iv_4 = (ImageView) this.findViewById(R.id.iv_4);
        ImageView iv_5 = (ImageView) this.findViewById(R.id.iv_5);
        iconArray[0] = iv_1;
        iconArray[1] = iv_2;
        iconArray[2] = iv_3;
        iconArray[3] = iv_4;
        iconArray[4] = iv_5;

        ll_notification = (LinearLayout) this.findViewById(R.id.ll_notification);
        v_notification = this.findViewById(R.id.v_notification);
        // The notification row shares one listener class that is given this view, the same way the
        // other shortcut rows are wired below.
        ll_notification.setOnClickListener(new ResultViewClickListener(this));
        ll_to_battery = (LinearLayout) this.findViewById(R.id.ll_to_battery);

        ll_to_cooler = (LinearLayout) this.findViewById(R.id.ll_to_cooler);

        ll_to_boost = (LinearLayout) this.findViewById(R.id.ll_to_boost);

        ll_to_junk = (LinearLayout) this.findViewById(R.id.ll_to_junk);

        ll_to_antivirus = (LinearLayout) this.findViewById(R.id.ll_to_antivirus);

        ll_dynamic_loading = (LinearLayout) this.findViewById(R.id.ll_dynamic_loading);

        // The shortcut row is only needed to attach its listener, so it is not kept in a field.
        View ll_shotcut = findViewById(R.id.ll_goto_shortcut);
        ll_shotcut.setOnClickListener(new ShortcutClickListener(this));

        ll_to_battery.setOnClickListener(new BatteryClickListener(this));
        ll_to_cooler.setOnClickListener(new CoolerClickListener(this));
        ll_to_boost.setOnClickListener(new BoostClickListener(this));
        ll_to_junk.setOnClickListener(new JunkClickListener(this));
        ll_to_antivirus.setOnClickListener(new AntivirusClickListener(this));

    }

    /**
     * Static forwarders that let code holding only a ResultView3 reference trigger the store or
     * notification flow.
     */
    public static void launchStore(ResultView3 view) {
        view.openStore();
    }

    public static void launchNotifications(ResultView3 view) {
        view.openNotifications();
    }

    /**
     * Tries the store URL restricted to the com.android.vending package first; if that start
     * throws, for example because no activity can handle it, the same URL is opened without a
     * package so any handler can take it, and a second failure is ignored. The thumb-up toast
     * appears only when the first attempt succeeds, and an exception thrown by the toast also
     * lands in the fallback.
     */
    public final void openStore() {
        try {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse((ScreenUtils.getStoreUrl(context.getApplicationContext()))));
            // NEW_TASK lets the store activity start in its own task.
            storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            storeIntent.setPackage("com.android.vending");
            context.startActivity(storeIntent);
            showThumbUpToast();
        } catch (Exception e) {
            Uri uri = Uri.parse((ScreenUtils.getStoreUrl(context.getApplicationContext())));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast registers
     * nothing and just returns the last battery broadcast the system kept.
     */
    private Intent getBatteryStatusIntent() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        return MyApplication.instance.registerReceiver(null, intentFilter);
    }

    /**
     * Swaps the battery shortcut for the battery detail panel and hides the CPU panel, then reads
     * values from the BatteryInfoReader's battery intent into eight labelled rows.
     */
    public void showBatteryInfo() {
        ll_to_battery.setVisibility(GONE);

        battery_v.setVisibility(VISIBLE);
        battery_l.setVisibility(VISIBLE);

        cpu_v.setVisibility(GONE);
        cpu_l.setVisibility(GONE);

        ItemLinearLayout2 healthstatus, currentcapacity, totalcapacity,
                voltage, temperature, batterystatus, chargeingstatus, batterytechnology;
        healthstatus = (ItemLinearLayout2) this.findViewById(R.id.il_healthstatus);
        currentcapacity = (ItemLinearLayout2) this.findViewById(R.id.il_ccurrentcapacity);
        totalcapacity = (ItemLinearLayout2) this.findViewById(R.id.il_totalcapacity);
        voltage = (ItemLinearLayout2) this.findViewById(R.id.il_voltage);
        temperature = (ItemLinearLayout2) this.findViewById(R.id.il_temperature);
        batterystatus = (ItemLinearLayout2) this.findViewById(R.id.il_batterystatus);
        chargeingstatus = (ItemLinearLayout2) this.findViewById(R.id.il_chargeingstatus);
        batterytechnology = (ItemLinearLayout2) this.findViewById(R.id.il_battery_technology);

        MyApplication app = MyApplication.instance;
        BatteryInfoReader batteryInfo = new BatteryInfoReader(app);

        Intent batteryIntent = batteryInfo.getBatteryIntent();
        int rawlevel = batteryIntent.getIntExtra("level", -1);
        int scale = batteryIntent.getIntExtra("scale", -1);
        // Example: level 45 with scale 50 gives 4500 / 50 = 90; if either extra is missing the
        // defaults fail the check below and the row shows "-1%".
        int level = -1;  // percentage, or -1 for unknown

        if (rawlevel >= 0 && scale > 0) {
            // Multiplying by 100 before dividing keeps the percentage from truncating to 0 in
            // integer arithmetic.
            level = (int) ((rawlevel * 100) / scale);
        }

        int plugType = batteryInfo.getBatteryIntent().getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

        // Starts at the reader's unknown text so any health code not matched below, including the
        // 0 default for a missing extra, shows as unknown.
        String batteryHealth = batteryInfo.healthUnknow;
        int health = batteryInfo.getBatteryIntent().getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                // Cold and unspecified failure are shown as fixed English text, while the other
                // states use the reader's fields.
                batteryHealth = "Unspecified failure";
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:
                batteryHealth = "cold";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                batteryHealth = batteryInfo.healthDead;
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                batteryHealth = batteryInfo.healthGood;
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                batteryHealth = batteryInfo.healthOverheat;
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                batteryHealth = batteryInfo.healthOverVoltage;
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                batteryHealth = batteryInfo.healthUnknow;
                break;
        }

        String technology = batteryInfo.getBatteryIntent().getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // The temperature extra is in tenths of a degree Celsius, so 315 becomes 31.5; a missing
        // extra gives 0.0.
        double temperaturex = batteryInfo.getBatteryIntent().getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        float temperatureInfo = (float) (temperaturex / 10.0);
        // The voltage is shown as the raw integer from the extra with no unit added.
        int voltageInfo = batteryInfo.getBatteryIntent().getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        int pitype = batteryInfo.getBatteryIntent().getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        boolean isbu = batteryInfo.getBatteryIntent().getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);


        healthstatus.setNameS(getResources().getString(R.string.device_info_health_status));
        healthstatus.setDescribe(batteryHealth);
        currentcapacity.setNameS(getResources().getString(R.string.device_info_current_battery_status));
        currentcapacity.setDescribe(level + "%");

        totalcapacity.setNameS(getResources().getString(R.string.device_info_total_capacity));
        String totalCapacity = batteryInfo.getTotalCapacityText();
        totalcapacity.setDescribe(totalCapacity);

        voltage.setNameS(getResources().getString(R.string.device_info_current_voltage));
        voltage.setDescribe(voltageInfo + "");

        temperature.setNameS(getResources().getString(R.string.device_info_current_temperature));
        temperature.setDescribe(temperatureInfo + "");

        batterystatus.setNameS(getResources().getString(R.string.device_info_current_battery_status));
        // Charging state comes from static flags on ControlService rather than from the battery
        // intent, so it shows whatever that service last stored.
        if (ControlService.charging) {
            batterystatus.setDescribe(getResources().getString(R.string.device_info_chargeing));
        } else {
            batterystatus.setDescribe(getResources().getString(R.string.device_info_notcharging));
        }

        chargeingstatus.setNameS(getResources().getString(R.string.device_info_current_charge_status));
        // Both checks run in order, so if both flags are set the USB text is written last and
        // wins; if neither is set, the row keeps the text it already had.
        if (ControlService.acPlugged) {
            chargeingstatus.setDescribe(getResources().getString(R.string.device_info_ac));
        }
        if (ControlService.usbPlugged) {
            chargeingstatus.setDescribe(getResources().getString(R.string.device_info_usb));
        }

        batterytechnology.setNameS(getResources().getString(R.string.device_info_current_battery_technology));
        // The technology string comes straight from getStringExtra and is passed on unchecked, so
        // it is null when the extra is absent.
        batterytechnology.setDescribe(technology);
    }

    /**
     * Shows the boost card and hides the similar and big-file rows, fills the memory, storage and
     * temperature labels, rebinds the boost card click and animates the three rings from zero.
     */
    public void showBoostInfo() {
        ll_to_boost.setVisibility(GONE);
        ll_boost.setVisibility(VISIBLE);
        v_boost.setVisibility(VISIBLE);

        v_similar.setVisibility(GONE);
        v_bigfile.setVisibility(GONE);
        ll_similar.setVisibility(GONE);
        ll_bigfile.setVisibility(GONE);

        // Only a tenth of the usage reading moves the figure away from 50: a reading of 60 gives
        // 60 / 10 + 50 = 56, truncated to an int.
        int memory = (int) (AppUtils2.getMemoryUsagePercent(context.getApplicationContext()) / 10.0F + 50.0F);
        memoryTV.setText(memory + "%");


        // Stays 0 if reading storage fails, in which case the space ring animates to nothing and
        // spaceTV keeps its previous text.
        int rate = 0;
        try {
            long ROMTotalSize, ROMAvailSize, SDTotalSize, SDAvailSize, totalSize, avalableSize;
            long blockSize, totalBlocks, availableBlocks;
            // 获取内部存储根目录
            File rootFile = Environment.getRootDirectory();

            android.os.StatFs statFs;
            // Environment.getRootDirectory is the system partition root, so the internal figure
            // below is taken from that partition's blocks.
            statFs = new android.os.StatFs(rootFile.getPath());
            // The long getters exist from API 18; older devices use the int versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
                totalBlocks = statFs.getBlockCountLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {
                blockSize = statFs.getBlockSize();
                totalBlocks = statFs.getBlockCount();
                availableBlocks = statFs.getAvailableBlocks();
            }

            // Both operands are long, so block count times block size does not overflow for large
            // partitions.
            ROMTotalSize = totalBlocks * blockSize;
            ROMAvailSize = availableBlocks * blockSize;
            // Zero defaults make unmounted external storage add nothing to the totals below.
            long sdTotalBlocks = 0, sdAvailableBlocks = 0, sdBlockSize = 0;
            try {
                // 获取外部存储根目录
                String state = android.os.Environment.getExternalStorageState();
                // 判断SDCard是否存在
                if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
                    File sdRootFile = android.os.Environment.getExternalStorageDirectory();
                    android.os.StatFs sdStatFs;
                    sdStatFs = new android.os.StatFs(sdRootFile.getPath());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        sdBlockSize = sdStatFs.getBlockSizeLong();
                        sdTotalBlocks = sdStatFs.getBlockCountLong();
                        sdAvailableBlocks = sdStatFs.getAvailableBlocksLong();
                    } else {
                        sdBlockSize = sdStatFs.getBlockSize();
                        sdTotalBlocks = sdStatFs.getBlockCount();
                        sdAvailableBlocks = sdStatFs.getAvailableBlocks();
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
                // values read before the failure are kept, only the free blocks are reset
                sdAvailableBlocks = 0;
            }
            SDTotalSize = sdTotalBlocks * sdBlockSize;
            SDAvailSize = sdAvailableBlocks * sdBlockSize;

            totalSize = ROMTotalSize + SDTotalSize;
            avalableSize = ROMAvailSize + SDAvailSize;

            // Example: 64 GB total with 16 GB free gives 48 / 64 * 100 = 75. If totalSize is 0 the
            // float division yields NaN, which the int cast turns into 0 instead of throwing.
            rate = (int) ((float) (totalSize - avalableSize) / totalSize * 100f);
            spaceTV.setText(rate + "%");
        } catch (Exception e) {
            Logger2.logException(e);
        }

        // The figure is the battery temperature truncated to whole degrees plus 6 or 7, since
        // nextInt(2) returns 0 or 1: a 31.5 reading becomes 37 or 38.
        int tempbattery = (int) getBatteryTemperature();
        Random random = new Random();
        int cpuTemperature = random.nextInt(2) + 6 + tempbattery;

        try {
            countryCode = AppUtils.getSimCountryCode(LitePalApplication.getContext());
        } catch (Exception e) {
        }
        if (countryCode.equals("US")) {
            // Converts Celsius to Fahrenheit and truncates: 37 gives 1.8 * 37 + 32 = 98.6, shown
            // as 98.
            cpuTV.setText(StringUtils.formatWithUnit((int) (1.8f * cpuTemperature + 32), "℉"));
        } else {
            cpuTV.setText(StringUtils.formatWithUnit(cpuTemperature, "℃"));
        }

        // A new listener replaces the previous one on each call; isRepeatedClick filters rapid
        // repeat taps, and the host Activity is finished after the device info screen starts, so
        // this cast requires an Activity context.
        ll_boost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils2.isRepeatedClick(v.getId())) {
                    Intent intent = new Intent(context, DeviceInfoActivity3.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }

            }
        });

        // Each value is treated as a percentage of a full circle: memory 56 sweeps to 201.6
        // degrees, and the CPU figure 37 is mapped the same way to 133.2 degrees. ObjectAnimator
        // drives the "sweepAngle" property through a matching setter on ResultProgressView.
        ObjectAnimator anima1 = ObjectAnimator.ofFloat(memoryRView, "sweepAngle", 0, (memory * 360f / 100f));
        ObjectAnimator anima2 = ObjectAnimator.ofFloat(spaceRView, "sweepAngle", 0, (rate * 360f / 100f));
        ObjectAnimator anima3 = ObjectAnimator.ofFloat(cpuRView, "sweepAngle", 0, (cpuTemperature * 360f / 100f));

        AnimatorSet as = new AnimatorSet();
        // All three rings start together and run with the AnimatorSet's default duration.
        as.playTogether(anima1, anima2, anima3);
        as.start();

    }

    /**
     * Mirror of showBatteryInfo: hides the cooler shortcut, the similar and big-file rows and the
     * battery panel, then shows the CPU panel and fills its three rows from CpuInfo.
     */
    public void showCpuInfo() {
        ll_to_cooler.setVisibility(GONE);

        v_similar.setVisibility(GONE);
        v_bigfile.setVisibility(GONE);
        ll_similar.setVisibility(GONE);
        ll_bigfile.setVisibility(GONE);

        battery_v.setVisibility(GONE);
        battery_l.setVisibility(GONE);

        cpu_v.setVisibility(VISIBLE);
        cpu_l.setVisibility(VISIBLE);

        ItemLinearLayout2 modle, cores, clockrange;
        modle = (ItemLinearLayout2) this.findViewById(R.id.il_modle);
        cores = (ItemLinearLayout2) this.findViewById(R.id.il_cores);
        clockrange = (ItemLinearLayout2) this.findViewById(R.id.il_clockrange);

        modle.setNameS(getResources().getString(R.string.device_info_model));
        modle.setDescribe(CpuInfo.getCpuName());
        cores.setNameS(getResources().getString(R.string.device_info_cores));
        cores.setDescribe(CpuInfo.getCpuCoreCount() + "");

        clockrange.setNameS(getResources().getString(R.string.device_info_clock_range));
        // Joins the two frequencies into one range text, for example 300 and 1800 give
        // "300MHz-1800MHz".
        clockrange.setDescribe(CpuInfo.getMinCpuFreqMhz() + "MHz-" + CpuInfo.getMaxCpuFreqMhz() + "MHz");
    }

    /**
     * Shows the similar and big-file rows that showBoostInfo and showCpuInfo hide, so whichever of
     * these runs last decides their visibility; the junk shortcut is hidden.
     */
    public void showScanResults() {

        ll_to_junk.setVisibility(GONE);
        v_similar.setVisibility(VISIBLE);
        v_bigfile.setVisibility(VISIBLE);
        ll_similar.setVisibility(VISIBLE);
        ll_bigfile.setVisibility(VISIBLE);
    }

    /**
     * Shows a custom toast whose outer frame is sized to the full screen width and height, with a
     * thumb icon that rises while the toast is up.
     */
    public final void showThumbUpToast() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(com.lorlebex.antivirus.free.R.layout.toast_togp, null);
        FrameLayout fl_outer = (FrameLayout) layout.findViewById(R.id.fl_outer);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(MyApplication.instance), ScreenUtils.getScreenHeight(MyApplication.instance));
        fl_outer.setLayoutParams(lp);

        final ImageView thumbUp = (ImageView) layout.findViewById(R.id.iv_thumbup);

        // The icon moves from its resting place to 150 dp above it.
        ObjectAnimator verAnimator = ObjectAnimator.ofFloat(thumbUp, "TranslationY", 0, -dpToPx(150.0F));
        verAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                thumbUp.setVisibility(View.VISIBLE);
            }
        });
        // The icon is made visible when the run starts and hidden once all repeats have finished.
        verAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                thumbUp.setVisibility(View.GONE);
            }
        });
        // A repeat count of 4 means five runs of 1000 ms, about five seconds, alongside a
        // LENGTH_LONG toast.
        verAnimator.setRepeatCount(4);
        verAnimator.setDuration(1000);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);

        // Asks for the toast view to be laid out as if the system bars were hidden.
        toast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        toast.show();
        verAnimator.start();
    }

    /**
     * Chooses the next screen from notification access and the cleaner preference: with access and
     * the switch on it opens the notification list, with access but the switch off it opens the
     * guide tagged with a "from" extra, and without access it opens the guide with no extra. Each
     * branch starts the activity before finishing the host, and any exception, including a failed
     * Activity cast, is swallowed.
     */
    public final void openNotifications() {

        try {
            if (JunkOkGood.isAccessEnabled(getContext().getApplicationContext())) {
                if (AppSettings.getInstance().preferences.getBoolean("notification_cleaner_switch_key", false)) {
                    getContext().startActivity(new Intent(getContext().getApplicationContext(), NotificationListActivity.class));
                    ((Activity) context).finish();
                } else {
                    Intent intent = new Intent(getContext().getApplicationContext(), NotificationGuideActivity.class);
                    intent.putExtra("from", "menu_notification");
                    getContext().startActivity(intent);
                    ((Activity) context).finish();
                }
            } else {
                getContext().startActivity(new Intent(getContext().getApplicationContext(), NotificationGuideActivity.class));
                ((Activity) context).finish();
            }
        } catch (Exception e){
        }

    }

    /**
     * Reads the temperature from the sticky battery broadcast in tenths of a degree, so 315
     * returns 31.5f and a missing extra returns 0.
     */
    public final float getBatteryTemperature() {
        double batt;
        Intent batteryIntent = getBatteryStatusIntent();
        batt = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        return (float) (batt / 10.0);
    }

    /**
     * Makes the dynamic area visible and appends the given view; earlier views are not removed, so
     * each call adds another child, and a view that already has a parent makes addView throw.
     */
    public void setBatteryMore(View view) {
        ll_dynamic_loading.setVisibility(View.VISIBLE);
        ll_dynamic_loading.addView(view);
    }

    /**
     * Hides the antivirus shortcut and shows each count row only when its count is non-zero; a
     * zero count leaves that row as it was. A count of 3 is shown as "3 " followed by the clean
     * string.
     */
    public void showCleanupCounts(int antivirusCount, int clipboardCount) {
        ll_to_antivirus.setVisibility(GONE);

        if (antivirusCount != 0) {
            ll_antivirus.setVisibility(View.VISIBLE);
            v_antivirus.setVisibility(View.VISIBLE);
            tv_clear_antivirus.setText(antivirusCount + " " + getResources().getString(R.string.clean));
        }
        if (clipboardCount != 0) {
            ll_clipboard.setVisibility(View.VISIBLE);
            v_clipboard.setVisibility(View.VISIBLE);
            tv_clear_clipboard.setText(clipboardCount + " " + getResources().getString(R.string.clean));
        }
        try {
            // Walks the installed packages in list order, skipping system apps and this app, and
            // puts each remaining app's icon into the next free slot.
            List<PackageInfo> packageInfoList = LitePalApplication.getContext().getPackageManager().getInstalledPackages(0);
            int index = 0;

            for (int i = 0; i < packageInfoList.size(); i++) {
                PackageInfo packageInfo = packageInfoList.get(i);

                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                if (packageInfo.packageName.equals(MyApplication.instance.getPackageName())) {
                    continue;
                }

                Drawable appic = AppUtils.getAppIcon(packageInfo.packageName);
                iconArray[index].setImageDrawable(appic);

                // Pre-increment stops the loop right after slot 4 is filled, keeping the index
                // within 0 to 4; with fewer than five eligible apps the remaining slots keep their
                // old images.
                if (++index > 4) {
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        // The notification row shows only on API 18 and later, and only while the notification
        // cleaner switch preference is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!AppSettings.getInstance().preferences.getBoolean("notification_cleaner_switch_key", false)) {
                ll_notification.setVisibility(VISIBLE);
                v_notification.setVisibility(VISIBLE);
            } else {
                ll_notification.setVisibility(GONE);
                v_notification.setVisibility(GONE);
            }
        } else {
            ll_notification.setVisibility(GONE);
            v_notification.setVisibility(GONE);
        }


    }

    /**
     * Keeps at most one ad view: any existing children are removed before the new one is added,
     * and the wrapper is made visible either way.
     */
    public void setAdView(View port) {
        if (all_Adwrapper.getChildCount() != 0) {
            all_Adwrapper.removeAllViews();
            all_Adwrapper.addView(port);
            all_Adwrapper.setVisibility(VISIBLE);
        } else {
            all_Adwrapper.addView(port);
            all_Adwrapper.setVisibility(VISIBLE);
        }
    }
}
