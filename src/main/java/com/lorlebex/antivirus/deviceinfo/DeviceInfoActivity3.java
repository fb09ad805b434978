/*
 * Builds a read-only device information screen. onCreate gathers build properties, CPU clocks, RAM
 * and storage sizes, display metrics, Wi-Fi and GPS state, and battery extras, and turns each
 * reading into a labelled DeviceInfoItem in one of seven lists. Each list is then wrapped in a
 * DeviceInfoSection whose view is appended to the scroll container. Camera rows depend on the
 * CAMERA permission, so addCameraItems runs either directly from onCreate or later from the
 * permission callbacks. After the sections exist, a BatteryReceiver is registered; it rewrites the
 * value of the shared batteryStatusItem on each battery broadcast and tells the item's listener to
 * refresh, until onDestroy unregisters it.
 */
package com.lorlebex.antivirus.deviceinfo;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.base.view.FlexibleScrollView;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.service.ControlService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils2;
import unnamed.BaseActivity4;
import unnamed.BrightnessHelper;
import unnamed.BatteryInfoReader;
import unnamed.CommonUtils;
import unnamed.CpuInfo;
import unnamed.DeviceInfoItem;
import unnamed.DeviceInfoSection;
import unnamed.Logger2;
import unnamed.NamedDrawable;
import unnamed.PermissionChecker;
import unnamed.ScanProgressListener;
import unnamed.ScrollListener;
import unnamed.SectionAdapter;
import unnamed.SizeInfo;
import unnamed.StringUtils;

/**
 * Its fields are public and set during onCreate, and the item lists are filled before the sections
 * that display them are created.
 */
public class DeviceInfoActivity3 extends BaseActivity4 implements ScanProgressListener {

    /**
     * Section wrappers built at the end of onCreate, one per item list; the integer passed to each
     * runs from 0 for system to 6 for battery, in the order they are appended.
     */
    public DeviceInfoSection systemSection;
    public DeviceInfoSection cpuSection;
    public DeviceInfoSection memorySection;
    public DeviceInfoSection cameraSection;
    public DeviceInfoSection displaySection;
    public DeviceInfoSection wifiSection;
    public DeviceInfoSection batterySection;
    /**
     * Assigned by registerBatteryReceiver just before registration and read by onDestroy to
     * unregister the same instance.
     */
    public BatteryReceiver batteryReceiver;

    /**
     * Turns the status and plug extras of a battery broadcast into a single charging label and
     * writes it into batteryStatusItem; as an inner class it reads the strings and the item
     * through the enclosing activity.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        /**
         * Flags from the last handled broadcast; a FULL status counts as charging as well as
         * CHARGING.
         */
        public boolean isCharging;
        public boolean isUsbPlugged;
        public boolean isAcPlugged;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_BATTERY_CHANGED does any work; ACTION_POWER_DISCONNECTED, which is also
            // in the filter, falls to the default branch and leaves the item unchanged.
            switch (action) {
                case Intent.ACTION_BATTERY_CHANGED:
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                            status == BatteryManager.BATTERY_STATUS_FULL;
                    // With -1 as the default, a missing plug extra matches no plug type, so both
                    // plug flags become false.
                    int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    isUsbPlugged = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
                    isAcPlugged = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
                    // The later checks override this starting value in order: USB, then AC, then
                    // not charging last, so not charging wins over any plug type. Example: status
                    // CHARGING with plug USB gives the USB label; status DISCHARGING with plug AC
                    // gives the not-charging label because the last check replaces the AC label.
                    String chargeStr = isCharging ? getString(R.string.device_info_chargeing) : getString(R.string.device_info_notcharging);
                    if (isUsbPlugged) {
                        chargeStr = getString(R.string.device_info_usb);
                    }
                    if (isAcPlugged) {
                        chargeStr = getString(R.string.device_info_ac);
                    }
                    if (!isCharging) {
                        chargeStr = getString(R.string.device_info_notcharging);
                    }
                    // batteryStatusItem is assigned in onCreate before registerBatteryReceiver
                    // runs, so it is already set when the first broadcast arrives.
                    DeviceInfoItem item = DeviceInfoActivity3.this.batteryStatusItem;
                    item.value = chargeStr;
                    // The listener is cast to SectionAdapter, so a listener of any other type
                    // would fail with ClassCastException; with no listener the new value is stored
                    // but nothing is redrawn.
                    DeviceInfoItem.OnValueChangedListener listener = item.valueChangedListener;
                    if (listener != null) {
                        ((SectionAdapter) listener).onItemChanged(item);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One list per section, filled in onCreate; cameraItems is the list addCameraItems appends to,
     * which can happen after its section has been built.
     */
    public ArrayList<DeviceInfoItem> systemItems = new ArrayList<>();
    public ArrayList<DeviceInfoItem> cpuItems = new ArrayList<>();
    public ArrayList<DeviceInfoItem> memoryItems = new ArrayList<>();
    public ArrayList<DeviceInfoItem> cameraItems = new ArrayList<>();
    public ArrayList<DeviceInfoItem> displayItems = new ArrayList<>();
    public ArrayList<DeviceInfoItem> wifiItems = new ArrayList<>();
    public ArrayList<DeviceInfoItem> batteryItems = new ArrayList<>();

    /**
     * Pixel value for 51 dp as returned by AppUtils2.dpToPx, computed when the activity object is
     * constructed.
     */
    public float headerHeight = AppUtils2.dpToPx(51.0F);
    public ImageView headerIcon;
    public TextView headerTitle;
    /**
     * Name and icon pair that updateHeader copies into headerTitle and headerIcon.
     */
    public NamedDrawable headerInfo;
    public String deviceName;
    public Drawable defaultIcon;
    public LinearLayout contentContainer;
    /**
     * Kept as a field so BatteryReceiver can change its value in place instead of rebuilding the
     * battery section.
     */
    public DeviceInfoItem batteryStatusItem;
    /**
     * Stays null when either CPU frequency reading is not positive.
     */
    public DeviceInfoItem currentClockItem;
    public FlexibleScrollView scrollView;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        addCameraItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info_3);

        setStatusBarColor(getResources().getColor(R.color.main_blue));

        // These lookups must happen before updateHeader, which writes into both views.
        headerIcon = (ImageView) findViewById(R.id.header_iv);
        headerTitle = (TextView) findViewById(R.id.header_title);

        findViewById(R.id.divider).setVisibility(View.GONE);

        contentContainer = (LinearLayout) findViewById(R.id.scroll_ll);
        scrollView = (FlexibleScrollView) findViewById(R.id.scroll_sv);
        scrollView.setScrollViewListener(new ScrollListener(this));

        // 系统
        String device = MyApplication.instance.getResources().getString(R.string.device_info_dead);
        String good = MyApplication.instance.getResources().getString(R.string.device_info_battery_good);
        String dead = MyApplication.instance.getResources().getString(R.string.device_info_over_heat);
        String over = MyApplication.instance.getResources().getString(R.string.device_info_over_voltage);
        String unknow = MyApplication.instance.getResources().getString(R.string.device_info_unknow);

        // Used below to check ACCESS_WIFI_STATE before each Wi-Fi read.
        PermissionChecker checker = new PermissionChecker(this);

        String buildVersion = Build.VERSION.RELEASE;
        String buildID = Build.VERSION.CODENAME;
        String manufacturer = Build.MANUFACTURER;
        String mode = Build.MODEL;
        String PRODUCT = Build.PRODUCT;
        String FINGERPRINT = Build.FINGERPRINT;

        String hardware = Build.HARDWARE;

        Build.getRadioVersion();
        String device1 = Build.DEVICE;
        String board = Build.BOARD;
        String displayString = Build.DISPLAY;
        String brand = Build.BRAND;
        String host = Build.HOST;
        long timeStamp = Build.TIME;
        String user = Build.USER;
        String serial = Build.SERIAL;

        String androidVersionStr = Build.VERSION.RELEASE;
        String lang = Locale.getDefault().getLanguage();
        int androidAPI = Build.VERSION.SDK_INT;


        int dpi = getResources().getDisplayMetrics().densityDpi;
        // 分辨率
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = null;
        // Display.getSize needs API 13 (HONEYCOMB_MR2); on older devices the Point stays null and
        // the size falls back to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            point = new Point();
            display.getSize(point);
        }
        int screenHeight = 0;
        if (point != null) {
            screenHeight = point.y;
        }

        Display display2 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point2 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            point2 = new Point();
            display2.getSize(point2);
        }
        int screenWidth = 0;
        if (point2 != null) {
            screenWidth = point2.x;
        }

        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // isWifiEnabled reports whether the Wi-Fi radio is on, not whether a network is joined,
        // and this value drives the connected or unconnected row later.
        boolean active = wifiManager.isWifiEnabled();
        String mac = "";
        // Without ACCESS_WIFI_STATE, onCreate throws a RuntimeException here and the screen cannot
        // open; the same check repeats before each later MAC read.
        if (checker.hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();
            mac = info.getMacAddress();
        } else {
            throw new RuntimeException("Access Wifi state permission not granted!");
        }

        // 多点触控

        boolean multiTouch = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
        // MAC 地址

        String MAC = "";
        if (checker.hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();
            MAC = info.getMacAddress();
        } else {
            throw new RuntimeException("Access Wifi state permission not granted!");
        }

        // 屏幕亮度
        int brightness = 255;
        // SCREEN_BRIGHTNESS is read from system settings; if the lookup throws, the default of 255
        // stays.
        try {
            brightness = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ignored) {

        }

        // 头部文本
        String headText = "";
        String manuf = manufacturer;
        // The manufacturer is prepended when the model does not already begin with it:
        // manufacturer "Acme" with model "X1" gives "Acme X1", while model "Acme X1" leaves
        // headText empty.
        if (!mode.startsWith(manuf)) {
            headText = manuf + " " + mode;
        }

        // The header shows the manufacturer string with the bundled default icon; headerInfo must
        // be set before updateHeader reads it.
        deviceName = manufacturer;
        defaultIcon = getResources().getDrawable(R.drawable.device_default);
        String name = deviceName;
        Drawable drawable = defaultIcon;
        headerInfo = new NamedDrawable(name, drawable);
        updateHeader();

        // 系统
        device = MyApplication.instance.getResources().getString(R.string.device_info_dead);
        good = MyApplication.instance.getResources().getString(R.string.device_info_battery_good);
        dead = MyApplication.instance.getResources().getString(R.string.device_info_over_heat);
        over = MyApplication.instance.getResources().getString(R.string.device_info_over_voltage);
        unknow = MyApplication.instance.getResources().getString(R.string.device_info_unknow);

        checker = new PermissionChecker(this);

        buildVersion = Build.VERSION.RELEASE;
        buildID = Build.VERSION.CODENAME;
        manufacturer = Build.MANUFACTURER;
        mode = Build.MODEL;
        PRODUCT = Build.PRODUCT;
        FINGERPRINT = Build.FINGERPRINT;

        hardware = Build.HARDWARE;

        String baseband = Build.getRadioVersion();
        device1 = Build.DEVICE;
        board = Build.BOARD;
        displayString = Build.DISPLAY;
        brand = Build.BRAND;
        host = Build.HOST;
        timeStamp = Build.TIME;
        user = Build.USER;
        serial = Build.SERIAL;

        androidVersionStr = Build.VERSION.RELEASE;
        lang = Locale.getDefault().getLanguage();
        androidAPI = Build.VERSION.SDK_INT;


        // Density is read again here so it can be turned into a bucket name below.
        dpi = getResources().getDisplayMetrics().densityDpi;
        String dpiString = "";
        // Only exact bucket values map to a name, so a 480 dpi (xxhdpi) or 420 dpi screen shows
        // "other".
        switch (dpi) {
            case DisplayMetrics.DENSITY_LOW:
                dpiString = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                dpiString = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                dpiString = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                dpiString = "xhdpi";
                break;
            default:
                dpiString = "other";
        }

        // 分辨率
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        point = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            point = new Point();
            display.getSize(point);
        }
        screenHeight = 0;
        if (point != null) {
            screenHeight = point.y;
        }

        display2 = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        point2 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            point2 = new Point();
            display2.getSize(point2);
        }
        screenWidth = 0;
        if (point2 != null) {
            screenWidth = point2.x;
        }

        // 屏幕亮度
        int screenBrightness = 255;
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        active = wifiManager.isWifiEnabled();
        mac = "";
        if (checker.hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();
            mac = info.getMacAddress();
        } else {
            throw new RuntimeException("Access Wifi state permission not granted!");
        }

        // 多点触控

        multiTouch = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
        // MAC 地址
        MAC = "";
        if (checker.hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();
            MAC = info.getMacAddress();
        } else {
            throw new RuntimeException("Access Wifi state permission not granted!");
        }

        try {
            screenBrightness = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ignored) {

        }



        // 头部文本
        headText = "";
        manuf = manufacturer;
        if (!mode.startsWith(manuf)) {
            headText = manuf + " " + mode;
        }

        // System rows: release string, model and product name, taken from Build.
        systemItems.add(new DeviceInfoItem(getString(R.string.device_info_android_version), androidVersionStr));
        systemItems.add(new DeviceInfoItem(getString(R.string.device_info_model), mode));
        systemItems.add(new DeviceInfoItem(getString(R.string.product), PRODUCT));

        // The core count is appended to an empty string to make the row text; the minimum clock
        // gets a literal "MHz" suffix, while the maximum and current clocks go through
        // StringUtils.formatWithUnit.
        cpuItems.add(new DeviceInfoItem(getString(R.string.device_info_cores), CpuInfo.getCpuCoreCount() + ""));
        cpuItems.add(new DeviceInfoItem(getString(R.string.min_clock), CpuInfo.getMinCpuFreqMhz() + "MHz"));

        int maxMhz = CpuInfo.getMaxCpuFreqMhz();
        int curMhz = CpuInfo.getCurrentCpuFreqMhz();
        cpuItems.add(new DeviceInfoItem(getString(R.string.max_clock), StringUtils.formatWithUnit(maxMhz, "MHz")));
        // The current clock row appears only when both readings are positive, so currentClockItem
        // can stay null. The third argument is the percent of maximum, e.g. 1200 MHz of 2400
        // MHz gives 50.
        if (maxMhz > 0 && curMhz > 0) {
            currentClockItem = new DeviceInfoItem(getString(R.string.current_clock), StringUtils.formatWithUnit(curMhz, "MHz"), (curMhz * 100 / maxMhz));
            cpuItems.add(currentClockItem);
        }

        // 电池
        device = MyApplication.instance.getResources().getString(R.string.device_info_dead);
        good = MyApplication.instance.getResources().getString(R.string.device_info_battery_good);
        dead = MyApplication.instance.getResources().getString(R.string.device_info_over_heat);
        over = MyApplication.instance.getResources().getString(R.string.device_info_over_voltage);
        unknow = MyApplication.instance.getResources().getString(R.string.device_info_unknow);

        // The external storage blocks below repeat this MEDIA_MOUNTED check before each StatFs
        // read, so with storage unmounted their sizes stay 0.
        boolean hasExternalStorage = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        long totalMemorySize = 0;
        long availableSize = 0;
        long externalStorageSize = 0;
        long totalSize = 0;
        // ActivityManager.MemoryInfo.totalMem exists from API 16 (JELLY_BEAN); below that,
        // totalMemorySize stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            totalMemorySize = memoryInfo.totalMem;
            availableSize = memoryInfo.availMem;
        }

        // availableSize is reused. Here it holds the free bytes of the data partition; on API 16
        // and up it is replaced at the later MemoryInfo read by availMem, which is what the RAM
        // row's usage is computed from.
        String dir = Environment.getDataDirectory().getPath();
        StatFs statFs = new StatFs(dir);
        // The long block getters exist from API 18 (JELLY_BEAN_MR2); older devices use the int
        // getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableSize = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        } else {
            // One factor is cast to long before multiplying so the product cannot overflow int.
            // For example, 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, beyond
            // Integer.MAX_VALUE (2,147,483,647).
            availableSize = statFs.getBlockSize() * (long) statFs.getAvailableBlocks();

        }

        dir = Environment.getDataDirectory().getPath();
        statFs = new StatFs(dir);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Total bytes of the data partition, as block count times block size.
            totalSize = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        } else {
            totalSize = statFs.getBlockCount() * (long) statFs.getBlockSize();
        }


        // 外部存储可用空间
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Free bytes of external storage; externalStorageSize stays 0 when storage is not
            // mounted.
            dir = Environment.getExternalStorageDirectory().getPath();
            statFs = new StatFs(dir);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                externalStorageSize = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
            } else {
                externalStorageSize = statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
            }
        }


        // 外部存储总容量
        long totalInt =0;
        // Total bytes of external storage; totalInt stays 0 when it is not mounted, which sends
        // the storage row below down its plain branch.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory().getPath();
            statFs = new StatFs(dir);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                totalInt = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
            } else {
                totalInt = (long) statFs.getBlockSize() * statFs
                        .getBlockCount();
            }
        }



        // Overwrites the data-partition figure, so on API 16 and up the RAM usage is based on
        // available RAM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            availableSize = memoryInfo.availMem;
        }

        // Total RAM formatted into a value and unit pair for the row text.
        SizeInfo sizeInfo = AppUtils2.formatByteSize(MyApplication.instance, totalMemorySize);

        // Used RAM is total minus available. A positive result implies the total is above zero, so
        // the percent division cannot divide by zero. Example: total 4,000,000,000 and available
        // 1,000,000,000 give used 3,000,000,000, and 3,000,000,000 × 100 / 4,000,000,000 = 75;
        // multiplying by 100L before dividing keeps integer division from truncating to 0.
        long cacheSize = totalMemorySize - availableSize;
        if (cacheSize > 0) {
            SizeInfo cacheInfo = AppUtils2.formatByteSize(DeviceInfoActivity3.this, cacheSize);
            memoryItems.add(new DeviceInfoItem(
                    getString(R.string.device_info_ram),
                    sizeInfo.value + sizeInfo.unit,
                    getString(R.string.head_memory_desc_percent),
                    "" + cacheInfo.value + cacheInfo.unit,
                    (int) (cacheSize * 100L / totalMemorySize)
            ));
        } else {
            // When the used amount is zero or negative, as with totalMemorySize 0 before API 16,
            // the row shows only the total.
            memoryItems.add(new DeviceInfoItem(getString(R.string.device_info_ram), sizeInfo.value + sizeInfo.unit));


        }

        // The storage row repeats the RAM pattern with external total and free bytes:
        // 64,000,000,000 total and 16,000,000,000 free give 75 percent used.
        sizeInfo = AppUtils2.formatByteSize(MyApplication.instance, totalInt);
        cacheSize = totalInt - externalStorageSize;
        if (cacheSize > 0) {
            SizeInfo cacheInfo = AppUtils2.formatByteSize(DeviceInfoActivity3.this, cacheSize);
            memoryItems.add(new DeviceInfoItem(
                    getString(R.string.space_analysis_tittle),
                    sizeInfo.value + sizeInfo.unit,
                    getString(R.string.head_memory_desc_percent),
                    "" + cacheInfo.value + cacheInfo.unit,
                    (int) (cacheSize * 100L / totalInt)));
        } else {
            memoryItems.add(new DeviceInfoItem(getString(R.string.space_analysis_tittle), sizeInfo.value + sizeInfo.unit));
        }

        // When CAMERA is missing, the request goes out with code 123, and the rows arrive later
        // through onPermissionsGranted or onRequestPermissionsResult.
        String[] needPermission = new String[]{
                Manifest.permission.CAMERA,
        };

        if (AppUtils2.hasPermissions(this, needPermission)) {
            addCameraItems();
        } else {
            AppUtils2.requestPermissions(this, getResources().getString(R.string.space_permission), 123, needPermission);
        }

        // Written as height*width, e.g. 2340*1080 for a 1080 by 2340 portrait screen, or 0*0 below
        // API 13.
        displayItems.add(new DeviceInfoItem(getString(R.string.device_info_resolution), "" + screenHeight + "*" + screenWidth));
        displayItems.add(new DeviceInfoItem("DPI", dpiString));
        // A reading of 0 omits the row; a reading of 128 becomes formatWithUnit(128, "").
        if (screenBrightness > 0) {
            displayItems.add(new DeviceInfoItem(getString(R.string.screen_luminance), StringUtils.formatWithUnit(screenBrightness, "")));
        }
        // Shown as the literal text "true" or "false".
        displayItems.add(new DeviceInfoItem(getString(R.string.multi_touch), multiTouch + ""));

        // 无线网
        String connected = active ? getString(R.string.connected) : getString(R.string.unconnected);
        wifiItems.add(new DeviceInfoItem(getString(R.string.wifi_status), connected));
        wifiItems.add(new DeviceInfoItem(getString(R.string.wifi_mac_address), mac));
        // GPS state comes from BrightnessHelper.isGpsEnabled and is shown with the open or close
        // string.
        String gps = BrightnessHelper.isGpsEnabled() ? getString(R.string.open) : getString(R.string.close);
        wifiItems.add(new DeviceInfoItem(getString(R.string.battery_result_gps), gps));

        // 电池
        BatteryInfoReader batteryInfoReader = new BatteryInfoReader(this);

        // 电量
        Intent batteryIntent = batteryInfoReader.getBatteryIntent();
        // Level and scale give the percent: level 45 on scale 100 is 45, and level 3 on scale 4 is
        // 75. A missing level (-1) or a non-positive scale keeps -1, which is still passed to
        // formatWithUnit.
        int now = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int splitAll = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int percent = -1;
        if (now >= 0 && splitAll > 0) {
            percent = now * 100 / splitAll;
        }

        // 充电状态
        int chargeSource = batteryInfoReader.getBatteryIntent().getIntExtra(
                BatteryManager.EXTRA_PLUGGED, 0);

        // 健康状态
        String healthString = batteryInfoReader.healthUnknow;
        // Health codes not covered by the switch keep the healthUnknow text; the
        // unspecified-failure and cold cases use fixed English text instead of reader fields.
        int health = batteryInfoReader.getBatteryIntent().getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthString = batteryInfoReader.healthDead;
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthString = batteryInfoReader.healthGood;
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthString = batteryInfoReader.healthOverheat;
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthString = batteryInfoReader. healthOverVoltage;
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                healthString = batteryInfoReader.healthUnknow;
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthString = "Unspecified failure";
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:
                healthString = "cold";
                break;
        }

        // 科技
        String technology = batteryInfoReader.getBatteryIntent().
                getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

        // 温度
        int temp = batteryInfoReader.getBatteryIntent().getIntExtra(
                BatteryManager.EXTRA_TEMPERATURE, 0);
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312 becomes 31.2; dividing by
        // 10.0 keeps the fraction that integer division would drop.
        float temperature = (float) (temp / 10.0);


        // 电压
        int voltage = batteryInfoReader.getBatteryIntent().getIntExtra(
                "voltage", 0);

        // 充电源
        chargeSource = batteryInfoReader.getBatteryIntent().getIntExtra(
                BatteryManager.EXTRA_PLUGGED, 0);

        // 电池是否存在
        boolean isExist = batteryInfoReader.getBatteryIntent().getBooleanExtra(
                BatteryManager.EXTRA_PRESENT, false);


        // Rows are added in this order; the temperature is appended to an empty string, giving
        // text such as "31.2".
        batteryItems.add(new DeviceInfoItem(getString(R.string.device_info_health_status), healthString));
        batteryItems.add(new DeviceInfoItem(getString(R.string.device_info_current_battery_status), StringUtils.formatWithUnit(percent, "%")));
        batteryItems.add(new DeviceInfoItem(getString(R.string.device_info_total_capacity), batteryInfoReader.getTotalCapacityText()));
        // The "voltage" key is the one BatteryManager.EXTRA_VOLTAGE names, reported in millivolts,
        // e.g. 3850 for 3.85 V, and it is formatted with an empty unit.
        batteryItems.add(new DeviceInfoItem(getString(R.string.device_info_current_voltage), StringUtils.formatWithUnit(voltage, "")));
        batteryItems.add(new DeviceInfoItem(getString(R.string.device_info_current_temperature), temperature + ""));

        // The initial text comes from the static ControlService.charging; BatteryReceiver replaces
        // it once a battery broadcast is handled.
        String batteryStatus = ControlService.charging ? getString(R.string.device_info_chargeing) : getString(R.string.device_info_notcharging);
        batteryStatusItem = new DeviceInfoItem(getString(R.string.device_info_current_battery_status), batteryStatus);
        batteryItems.add(batteryStatusItem);

        batteryItems.add(new DeviceInfoItem(getString(R.string.device_info_current_battery_technology), technology));

        // Sections are created with indexes 0 to 6 and appended to contentContainer in that order:
        // system, CPU, memory, camera, display, Wi-Fi, battery.
        systemSection = new DeviceInfoSection(this, contentContainer, systemItems, 0);
        contentContainer.addView(systemSection.view);

        cpuSection = new DeviceInfoSection(this, contentContainer, cpuItems, 1);
        contentContainer.addView(cpuSection.view);

        memorySection = new DeviceInfoSection(this, contentContainer, memoryItems, 2);
        contentContainer.addView(memorySection.view);

        cameraSection = new DeviceInfoSection(this, contentContainer, cameraItems, 3);
        contentContainer.addView(cameraSection.view);

        displaySection = new DeviceInfoSection(this, contentContainer, displayItems, 4);
        contentContainer.addView(displaySection.view);

        wifiSection = new DeviceInfoSection(this, contentContainer, wifiItems, 5);
        contentContainer.addView(wifiSection.view);

        batterySection = new DeviceInfoSection(this, contentContainer, batteryItems, 6);
        contentContainer.addView(batterySection.view);

        // Registered last so that batteryStatusItem is assigned and the battery section exists
        // before the first broadcast; ACTION_BATTERY_CHANGED is sticky, so a current value is
        // delivered soon after registration.
        registerBatteryReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The field is null when registerBatteryReceiver has not assigned it, for example if
            // onCreate stopped before its last line.
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
            }
        } catch (Exception e) {
            unregisterReceiver(batteryReceiver);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state rather than grantResults and ignores requestCode, so
        // any result with CAMERA held appends camera rows.
        if (AppUtils2.hasPermissions(this,
                new String[]{Manifest.permission.CAMERA})) {
            addCameraItems();
        }
    }

    /**
     * Appends two rows, front then rear, each taken from the first camera whose facing matches;
     * every call appends two more rows to cameraItems.
     */
    public final void addCameraItems() {
        int nCamera;
        int cameraID = -1;
        boolean findFrontCamera = false;
        try {
            // If a Camera call throws, the exception is logged and findFrontCamera stays false, so
            // the fallback id below applies.
            nCamera = Camera.getNumberOfCameras();
            Camera.CameraInfo camInfo = new Camera.CameraInfo();
            // The loop stops at the first front-facing id; if none matches, cameraID ends equal to
            // nCamera and is then replaced by the fallback.
            for (cameraID = 0; cameraID < nCamera; cameraID++) {
                Camera.getCameraInfo(cameraID, camInfo);
                if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    findFrontCamera = true;
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        // 未找到摄像头时使用 2 作为默认编号
        if (!findFrontCamera) {
            cameraID = 2;
        }
        // The value from CommonUtils.getMaxPictureResolution for the chosen id is divided by
        // 1,000,000 and written with a "w" suffix.
        float factor = CommonUtils.getMaxPictureResolution(cameraID) / 1000000;
        cameraItems.add(new DeviceInfoItem(getString(R.string.device_info_front_camera), factor + "w"));

        boolean findMainCamera = false;
        try {
            nCamera = Camera.getNumberOfCameras();
            // The search restarts from 0, independent of the front-camera result, with the same
            // fallback when no back-facing camera is found.
            cameraID = 0;
            Camera.CameraInfo camInfo = new Camera.CameraInfo();
            for (cameraID = 0; cameraID < nCamera; cameraID++) {
                Camera.getCameraInfo(cameraID, camInfo);
                if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    findMainCamera = true;
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        if (!findMainCamera) {
            cameraID = 2;
        }
        factor = CommonUtils.getMaxPictureResolution(cameraID) / 1000000;
        cameraItems.add(new DeviceInfoItem(getString(R.string.device_info_rear_camera), factor + "w"));
    }

    /**
     * Both actions go into one filter; any exception during registration is swallowed, leaving the
     * page without live charging updates.
     */
    public void registerBatteryReceiver(){
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            batteryReceiver = new BatteryReceiver();
            this.registerReceiver(batteryReceiver, intentFilter);
        }catch (Exception e){}
    }



    /**
     * Copies headerInfo into the header views; headerIcon, headerTitle and headerInfo must all be
     * set first, as onCreate does.
     */
    public final void updateHeader() {
        headerIcon.setImageDrawable(headerInfo.icon);
        headerTitle.setText(headerInfo.name);
    }

}
