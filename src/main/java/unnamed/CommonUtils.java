/*
 * Static helpers for an Android app, grouped by task: Bluetooth switches, device and ROM
 * properties, shared-preference reads and writes, media loading and viewer intents, notifications,
 * OkHttp form posting and cancelling by tag, and RxJava-style hooks with request accounting and
 * error routing. getPrefString, savePrefInt, getInterestList and saveInterestList all use the same
 * private preferences file, so keys written by one are visible to the others. showNotification
 * builds the back-stack PendingIntent and then hands it to showRamCleanNotification.
 * addProducedCapped sends underflows to reportUncaughtError, which reads the shared errorHandler
 * field. isRecentDuplicate keeps its last id and time in static fields and guards them with a
 * class-level lock.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.core.app.TaskStackBuilder;
import okhttp3.Request;
import okhttp3.HttpUrl;
import okhttp3.FormBody;
import okhttp3.Call;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.functions.Function;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.boost.activity.BTActivity;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.notification.JunkOkGood;
import com.lorlebex.antivirus.notification.bean.NotificationInfoSave;
import com.lorlebex.antivirus.storage.filter.entity.AudioFile;
import com.lorlebex.antivirus.storage.filter.entity.ImageFile;
import com.lorlebex.antivirus.storage.filter.entity.VideoFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;

/**
 * Static helper functions.
 */
public class CommonUtils {
    /**
     * Public mutable static field: any caller may replace it, and nothing here synchronizes access
     * to it.
     */
    public static String cachedText;

    /**
     * Opens the specified url with an ACTION_VIEW intent.
     */
    public static boolean openUrl(Context ctx, String url) {
        // A null or empty url returns false before any intent is built. Otherwise failures, for
        // example no activity able to handle the URI, are caught and also give false.
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the intent start when ctx is an application or service context rather
            // than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isBluetoothEnabled() {
        boolean result = false;
        // getDefaultAdapter returns null on hardware without Bluetooth, which this method reports
        // as false.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            result = adapter.isEnabled();
        }
        return result;
    }

    public static String getPrefString(Context ctx, String key, String def) {
        // Mode 0 is MODE_PRIVATE. This file name is shared with savePrefInt and the interest-list
        // methods, so they all read and write the same store.
        SharedPreferences settings = ctx.getSharedPreferences("lorlebex_cloudscan_sdk_shared_pref", 0);
        String val = settings.getString(key, def);
        return val;
    }
    public static boolean isBluetoothSupported() {
        // Support is judged only by whether a default adapter exists.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter == null)
            return false;
        else
            return true;
    }

    public static boolean enableBluetooth() {
        boolean result = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // enable() only asks the system to turn the radio on. A true result means the request
            // started, not that the adapter is already on.
            result = adapter.enable();
        }
        return result;
    }

    public static boolean disableBluetooth() {
        boolean result = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Like enable(), disable() starts an asynchronous state change, and its result only
            // tells whether the request was accepted.
            result = adapter.disable();
        }
        return result;
    }
    public static String getApiKey(Context c) {
        try {  
            // GET_META_DATA is needed, or ai.metaData is left null.
            ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);  
            Bundle aBundle = ai.metaData;  
            // If the manifest has no meta-data at all, metaData is null and the
            // NullPointerException catch below returns "". If the key alone is missing, getString
            // returns null instead.
            return aBundle.getString("com.lorlebex.ApiKey");  
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TL", "Failed to load meta-data, NameNotFound: " + e.getMessage());  
        } catch (NullPointerException e) {  
            Log.e("TL", "Failed to load meta-data, NullPointer: " + e.getMessage());  
        }  
        return "";
    }

    public static ArrayList<String> getSocialAppPackages() {
        // The order of this list is the order callers receive. Each of the nine entries has a
        // matching case in getSocialAppIcon.
        ArrayList<String> list = new ArrayList<>();
        list.add("com.facebook.orca");
        list.add("com.facebook.katana");
        list.add("com.tencent.mobileqq");
        list.add("com.tencent.mm");
        list.add("com.twitter.android");
        list.add("com.snapchat.android");
        list.add("jp.naver.line.android");
        list.add("com.whatsapp");
        list.add("com.sina.weibo");
        return list;
    }

    public static int getSocialAppIcon(String pkgName) {
        // A switch on a String calls hashCode on it, so a null pkgName throws
        // NullPointerException. Any unknown package falls to the default, which returns the same
        // drawable as the second case.
        switch (pkgName) {
            case "com.facebook.orca":
                return R.drawable.storage_icon_messenger;
            case "com.facebook.katana":
                return R.drawable.storage_icon_facebook;
            case "com.tencent.mm":
                return R.drawable.storage_icon_we_chat;
            case "com.tencent.mobileqq":
                return R.drawable.storage_icon_qq;
            case "com.twitter.android":
                return R.drawable.storage_icon_twitter;
            case "com.snapchat.android":
                return R.drawable.storage_icon_snapchat;
            case "jp.naver.line.android":
                return R.drawable.storage_icon_line;
            case "com.whatsapp":
                return R.drawable.storage_icon_whats_app;
            case "com.sina.weibo":
                return R.drawable.storage_icon_weibo;
            default:
                return R.drawable.storage_icon_facebook;
        }
    }

    public static String getRomName() {
        try{
            // Checks run in this order and the first match wins. The two version properties count
            // only if they are non-empty, while the display id is searched for a substring. When
            // nothing matches, Build.MANUFACTURER is returned as is.
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                return "MIUI";
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
                return "coloros";
            } else if (getSystemProperty("ro.build.display.id").contains("EMUI")) {
                return "EMUI";
            } else if (getSystemProperty("ro.build.display.id").contains("Flyme")) {
                return "Flyme";
            } else {
                return Build.MANUFACTURER;
            }
        } catch (Exception e) {
            Logger2.logException(e);
            return "";
        }
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try{
            // Runs the getprop shell command as a child process and keeps only the first line of
            // its output. No output gives null, and an IOException gives "".
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
        } catch (IOException ex) {
            return "";
        } finally {
            if (input != null) {
                try{
                    input.close();
                } catch (IOException e) {
                }
            }
            // The finally block closes the reader and destroys the process on both the success
            // path and the IOException path.
            if (p != null) p.destroy();
        }
        return line;
    }

    public static String shiftCharacters(Context ctx) {
        // Each letter is shifted forward by 2, wrapping within a–z, so 'y' becomes 'a'. Each digit
        // is shifted by 2, wrapping within 0–9, so '9' becomes '1'. Other characters pass through
        // unchanged. With this fixed key, every '1' becomes '3', giving "33333333".
        String key = "11111111";
        key = key.toLowerCase();
        StringBuffer newstring = new StringBuffer();
        int key_length = key.length();
        for (int i = 0; i < key_length; i++) {
            if (key.charAt(i) >= 'a' && key.charAt(i) <= 'z') {
                char s = (char) (key.charAt(i) + 2);
                if (s > 'z') {
                    s -= 26;
                }
                newstring.append(s);
            } else if (key.charAt(i) >= '0' && key.charAt(i) <= '9') {
                char s = (char) (key.charAt(i) + 2);
                if (s > '9') s -= 10;
                newstring.append(s);
            } else {
                newstring.append(key.charAt(i));
            }
        }
        return newstring.toString();
    }

    public static int dpToPx(Context ctx, float dp) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest. With density 2.75 and dp 10, 27.5 +
        // 0.5 = 28.0 gives 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context ctx) {
        // -1 is the result when the platform has no status_bar_height dimen, because getIdentifier
        // then returns 0.
        int result = -1;
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getFileName(String path) {
        // Keeps the text after the last '/'. "/sdcard/a.jpg" gives "a.jpg". With no '/',
        // lastIndexOf gives -1, so substring(0) returns the whole path.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static void ensureNotificationCollector(Context context) {
        // The method continues only when the cleaner switch is on (default false) and
        // notification-listener access is granted. Otherwise it returns at once.
        if (!AppSettings.getInstance().preferences.getBoolean("notification_cleaner_switch_key", false) ||
                !JunkOkGood.isAccessEnabled(MyApplication.instance)) return;
        if (!JunkOkGood.isAccessEnabled(MyApplication.instance)) {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            // Looks for the listener service among the running services, and counts it only if it
            // runs in this process's pid.
            ComponentName collectorComponent = new ComponentName(context, JunkOkGood.class.getName());

            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
            if(services == null) return;

            boolean collectorRunning = false;
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service.equals(collectorComponent)) {
                    if (service.pid == android.os.Process.myPid()) {
                        collectorRunning = true;
                    }
                }
            }
            if (collectorRunning) {
                return;
            }

            ComponentName thisComponent = new ComponentName(context, JunkOkGood.class.getName());

            PackageManager pm = context.getPackageManager();
            // Disabling and then re-enabling the component, with DONT_KILL_APP so the app keeps
            // running, makes the system rebind the listener before startService is called.
            pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            Intent intent = new Intent(context, JunkOkGood.class);
            context.startService(intent);
        }
    }


    public static List<NotificationInfoSave> getAllNotificationInfos() {
        List<NotificationInfoSave> list;
        // The NotificationLock class object serializes this read with any other code that locks on
        // it. If the query throws, the empty list created first is returned.
        synchronized(NotificationLock.class) {
            list = new ArrayList<>();
            try {
                list = DataSupport.findAll(NotificationInfoSave.class);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return list;
    }

    public static int getScreenWidth(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics on the default display gives the usable width in pixels for the current
        // orientation.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static String computeFileDigest(File file, String algo, int chunkSize) {
        MessageDigest md5Digest;
        try {
            // algo must be a name MessageDigest knows. An unknown name returns null, and so does a
            // missing file. A read error is thrown as a RuntimeException after the stream is
            // closed.
            md5Digest = MessageDigest.getInstance(algo);
        } catch (NoSuchAlgorithmException e) {
            Log.e("TL", "Exception while getting Digest", e);
            return null;
        }

        FileInputStream fis;

        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Log.e("TL", "Exception while getting FileInputStream", e);
            return null;
        }

        // chunkSize only sets the read buffer size. With 0, read returns 0 at once and the loop
        // hashes no bytes, while a negative value throws NegativeArraySizeException.
        byte[] buffer = new byte[chunkSize];
        int nread;
        try {
            while ((nread = fis.read(buffer)) > 0) {
                md5Digest.update(buffer, 0, nread);
            }
            byte[] digest = md5Digest.digest();
            // BigInteger drops leading zero bytes, so "%32s" pads to 32 characters and the spaces
            // become '0'. For example, a 16-byte digest starting with 0x00 gives 30 hex digits,
            // which are padded to 32. Longer digests come out at their natural length, and the
            // result is upper-cased.
            return String.format("%32s", (new BigInteger(1, digest)).toString(16)).replace(' ', '0').toUpperCase(Locale.US);
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                Log.e("TL", "Exception on closing MD5 input stream " + e);
            }
        }
    }


    /**
     * Converts a byte array to an upper-case hex string.
     */
    public static String toHexString(byte[] bytes) {
        BigInteger bi = new BigInteger(1, bytes);
        // The width is twice the byte count, so leading zero bytes stay. For {0x00, 0x0A} the
        // format is "%04X", giving "000A".
        return String.format("%0" + (bytes.length << 1) + "X", bi);
    }

    /**
     * Returns the first index of pattern in data (Knuth-Morris-Pratt), or -1.
     */
    public static int indexOf(byte[] data, byte[] pattern) {
        // failure[i] is the length of the longest proper prefix of pattern[0..i] that is also a
        // suffix of it. For "ABAB" it is [0,0,1,2], which lets a mismatch resume without moving
        // back in data.
        int[] failure = new int[pattern.length];
        int j = 0;
        for (int i = 1; i < pattern.length; i++) {
            while (j > 0 && pattern[j] != pattern[i]) {
                j = failure[j - 1];
            }
            if (pattern[j] == pattern[i]) {
                j++;
            }
            failure[i] = j;
        }
        j = 0;
        // pattern must be non-empty, because the first comparison reads pattern[0]. A match at the
        // end of data returns its start index, for example 2 for pattern "BC" in "ABCD".
        for (int i = 0; i < data.length; i++) {
            while (j > 0 && pattern[j] != data[i]) {
                j = failure[j - 1];
            }
            if (pattern[j] == data[i]) {
                j++;
            }
            if (j == pattern.length) {
                return i - pattern.length + 1;
            }
        }
        return -1;
    }

    public static void showRamCleanNotification(Context context, int iconResID, PendingIntent pendingIntent,
                                                 String title, String msg, String button) {
        String pkgName = context.getPackageName();
        RemoteViews contentView = new RemoteViews(pkgName, R.layout.notify_ram_clean_layout);
        contentView.setTextViewText(R.id.title, title);
        contentView.setTextViewText(R.id.msg, msg);
        contentView.setTextViewText(R.id.button, button);

        Logger2.trace();
        // The builder's Notification is filled in field by field below before build() is called.
        NotificationBuilder builder = new NotificationBuilder(context, "notification");

        builder.notification.icon = iconResID;
        String tickerText = context.getResources().getString(R.string.notify_ram_content);
        builder.notification.tickerText = NotificationBuilder.truncateText(tickerText);
        // AUTO_CANCEL removes the notification when it is tapped. Clearing ONGOING_EVENT lets the
        // user swipe it away.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
        builder.contentView = contentView;
        builder.contentView = contentView;

        builder.contentIntent = pendingIntent;

        try {
            NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is fixed, so each call replaces the previous notification of this kind
            // instead of stacking a new one. Failures from notify are ignored.
            mNM.notify(315412, builder.build());
        } catch (Exception e) {
        }
    }

    /**
     * Shows the RAM clean notification opening the given activity above BTActivity.
     */
    public static void showNotification(Context context, String title, String msg, String button, Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "notification");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // addParentStack adds the parent activities declared for BTActivity in the manifest. Back
        // from the target activity then leads through them instead of leaving the app.
        stackBuilder.addParentStack(new ComponentName(context, BTActivity.class));
        stackBuilder.addNextIntent(intent);
        if (stackBuilder.getIntentCount() == 0) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intents = stackBuilder.getIntents();
        // The first intent is copied before flags are added, so the builder's own array entry is
        // left unchanged. CLEAR_TASK and TASK_ON_HOME make the tap replace any existing task, with
        // Home behind it.
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // CANCEL_CURRENT cancels an earlier PendingIntent with request code 0 before this one is
        // made, so taps never use old extras. FLAG_IMMUTABLE keeps the intents fixed.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, intents,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);
        try {
            showRamCleanNotification(context, R.drawable.luancher_ioc_fornotification, pendingIntent, title, msg, button);
        } catch (Exception e) {
        }
    }

    public static void loadImages(FragmentActivity activity, final LoadCallback<ImageFile> callback) {
        // Loader ids 0, 1 and 2 keep the three media types apart in the activity's LoaderManager.
        // The same number is passed to MediaLoaderCallbacks as its type. initLoader reuses an
        // existing loader with the same id rather than starting a new query.
        activity.getSupportLoaderManager().initLoader(0, null, new MediaLoaderCallbacks(activity, callback, 0));
    }

    public static void loadVideos(FragmentActivity activity, final LoadCallback<VideoFile> callback) {
        activity.getSupportLoaderManager().initLoader(1, null, new MediaLoaderCallbacks(activity, callback, 1));
    }

    public static void loadAudios(FragmentActivity activity, final LoadCallback<AudioFile> callback) {
        activity.getSupportLoaderManager().initLoader(2, null, new MediaLoaderCallbacks(activity, callback, 2));
    }

    public static Intent buildVideoIntent(Context context, String path) {
        Intent result = new Intent(Intent.ACTION_VIEW);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        result.putExtra("oneshot", 0);
        result.putExtra("configchange", 0);

        if(Build.VERSION.SDK_INT>=24){
            String authority = context.getPackageName() + ".provider";
            File file = new File(path);
            Uri apkUri = FileProvider.getUriForFile(context, authority, file);
            // The read grant lets the receiving player open the content URI. It is only needed on
            // the FileProvider branch.
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            result.setDataAndType(apkUri, "video/*");
        }else{
            result.setDataAndType(Uri.fromFile(new File(path)), "video/*");
        }
        return result;
    }

    public static Intent buildAudioIntent(Context context, String path) {
        Intent result = new Intent(Intent.ACTION_VIEW);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        result.putExtra("oneshot", 0);
        result.putExtra("configchange", 0);

        if(Build.VERSION.SDK_INT>=24){
            String authority = context.getPackageName() + ".provider";
            File file = new File(path);
            Uri apkUri = FileProvider.getUriForFile(context, authority, file);
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            result.setDataAndType(apkUri, "audio/*");
        }else{
            result.setDataAndType(Uri.fromFile(new File(path)), "audio/*");
        }
        return result;
    }

    public static void deleteImageByPath(String path) {
        // Finds the MediaStore row whose DATA column equals the path exactly. Only the _ID column
        // is fetched, to build the delete URI.
        Cursor query = MediaStore.Images.Media.query(MyApplication.instance.getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                        MediaStore.Images.ImageColumns._ID
                }, MediaStore.Images.ImageColumns.DATA + "=?", new String[] {
                        path
                }, null);

        if (query != null && query.moveToFirst()) {
            long id = query.getLong(0);
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            // Deleting through the content resolver removes the MediaStore row, so the gallery
            // index does not keep a stale entry. The file is deleted directly only when no row
            // matched.
            MyApplication.instance.getContentResolver().delete(uri, null, null);
        } else {
            File file = new File(path);
            if (file.exists()) {
                Preconditions.deleteFile(file);
            }
        }
        // The cursor is closed on both branches once the delete step has run.
        if (query != null) query.close();
    }

    public static int getMaxPictureResolution(int camType) {
        // camType 2 returns 0 without opening any camera. Other values are passed to Camera.open
        // as a camera index.
        if (camType == 2) {
            return 0;
        } else {
            Camera mCamera = null;
            try{
                mCamera = Camera.open(camType);
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.set("camera-id", 1);
                List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
                if (sizeList == null) { mCamera.release(); return 0; }

                int[] wList = new int[sizeList.size()];
                int[] hList = new int[sizeList.size()];
                for (int i = 0; i < sizeList.size(); i++) {
                    Camera.Size psize = sizeList.get(i);
                    int h = psize.height;
                    int w = psize.width;

                    hList[i] = h;
                    wList[i] = w;
                }

                // Maximum height and maximum width are found separately, so the product may not
                // match any one supported size. For example, 4000x2250 and 3000x3000 give 4000 *
                // 3000 = 12,000,000. An empty size list makes hList[0] throw, and the catch
                // returns 0.
                int maxH = hList[0];
                for(int i = 0; i < hList.length; i++) {
                    if(maxH < hList[i]) {
                        maxH = hList[i];
                    }
                }

                int maxW = wList[0];
                for(int i = 0; i < wList.length; i++) {
                    if(maxW < wList[i]) {
                        maxW = wList[i];
                    }
                }
                mCamera.stopPreview();
                // The camera is released on every exit path: the null-list return, this normal
                // return and the catch. Otherwise other apps could not open it.
                mCamera.release();
                return maxH * maxW;
            }
            catch (Exception e){
                Logger2.logException(e);
                if (mCamera != null) mCamera.release();
                return 0;
            }
        }
    }

    public static Drawable getAppIcon(String pkgName) {
        try{
            final PackageManager pm = MyApplication.instance.getPackageManager();
            ApplicationInfo ai;
            try {
                ai = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                return pm.getApplicationIcon(ai);
            } catch (final PackageManager.NameNotFoundException e) {
                // A package that is not installed falls back to the bundled default icon, and any
                // other failure in the outer catch does the same.
                return MyApplication.instance.getResources().getDrawable(R.drawable.ic_default_app);
            }
        }catch (Exception e){
            return MyApplication.instance.getResources().getDrawable(R.drawable.ic_default_app);
        }
    }

    /**
     * Calls the named public setter taking a Drawable on the view, ignoring failures.
     */
    public static void invokeDrawableSetter(String methodName, View view, Drawable drawable) {
        try {
            // getMethod only finds public methods, inherited ones included, whose single parameter
            // is exactly Drawable. Any failure, including a missing method or an exception thrown
            // by the setter, is swallowed.
            Method method = view.getClass().getMethod(methodName, Drawable.class);
            method.setAccessible(true);
            method.invoke(view, drawable);
        } catch (Throwable e) {
        }
    }

    public static boolean isBodyMethod(String method){
        // The comparison is case-sensitive, so "get" counts as a body method and only upper-case
        // "GET" and "HEAD" return false.
        return !method.equals("GET")&&!method.equals("HEAD");
    }

    public static String buildUrl(HttpUrl httpUrl){
        // Returns the encoded path plus "?" and the decoded query, with no scheme or host. Path
        // "/a/b" with query "x=1" gives "/a/b?x=1".
        String url = httpUrl.encodedPath();
        String query = httpUrl.query();
        if(query != null)
            url += "?"+query;
        return url;
    }
    /**
     * Posts the params form-encoded and enqueues the call.
     */
    public static void postForm(final HttpClient client, final HashMap<String, String> params,
                                final Object tag, final String url, final String urlKey) {
        Call call;
        HttpCallback callback;
        try {
            FormBody.Builder form = new FormBody.Builder();

            for (Map.Entry<String,String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                // A null key or value throws here, and the catch below turns that into a silent
                // return, so nothing is sent.
                if (key == null) throw new NullPointerException("name == null");
                if (value == null) throw new NullPointerException("value == null");
                form.add(key, value);
            }
            FormBody body = form.build();
            Request.Builder builder2 = new Request.Builder();
            builder2.url(url);
            if(tag == null){
                builder2.tag(Object.class, null);
            } else {
                // The tag is stored under the Object.class key, which is the key
                // cancelRequestsByTag reads back with request().tag(Object.class).
                builder2.tag(Object.class, (Object.class).cast(tag));
            }
            builder2.method("POST", body);

            call = client.newCall(builder2.build());
            callback = new HttpCallback(urlKey);
        }catch (Exception e){
            // An invalid url, a null entry or any other build failure returns without enqueuing
            // and without telling the caller.
            return;
        }
        Call realCall = call;
        try {
            // enqueue runs the call on the client's dispatcher threads and reports to the
            // HttpCallback made with urlKey. Exceptions thrown here are ignored.
            realCall.enqueue(callback);
        } catch (Exception e) {
        }
    }


    /** Cancels queued and running calls carrying the given tag. */
    public static void cancelRequestsByTag(HttpClient domainClient, Object tag){
        // A null client or tag does nothing, and a null tag never matches a stored request tag.
        if(domainClient == null || tag == null) return;

        Class serializableClassType = domainClient.dispatcher().getClass();
        // Locks on the dispatcher's Class object while both call lists are walked. Each call whose
        // Object-keyed tag equals the given tag is cancelled, queued calls first and then running
        // ones.
        synchronized(serializableClassType) {
            Iterator<Call> iterator = domainClient.dispatcher().queuedCalls().iterator();

            while(iterator.hasNext()) {
                Call realCall = iterator.next();
                if(tag.equals(Object.class.cast(realCall.request().tag(Object.class))))
                    realCall.cancel();
            }

            iterator = domainClient.dispatcher().runningCalls().iterator();

            while(iterator.hasNext()) {
                Call realCall = iterator.next();
                if(tag.equals(Object.class.cast(realCall.request().tag(Object.class))))
                    realCall.cancel();
            }

        }
    }

    public static List<ScanResult> getInterestList(Context mContext){
        long curr = System.currentTimeMillis();
        SharedPreferences settings = mContext.getSharedPreferences("lorlebex_cloudscan_sdk_shared_pref", 0);
        // Reads the list written by saveInterestList, with "[]" as the default so a missing key
        // gives an empty list.
        String jsonString = settings.getString("interest_list", "[]");
        ArrayList<ScanResult> list = new ArrayList<ScanResult>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject obj = jsonArray.getJSONObject(i);
                ScanResult appInfo = new ScanResult("","");
                appInfo.md5 = obj.getString("md5");
                appInfo.apkPath = obj.getString("apkPath");
                appInfo.size = obj.getLong("size");
                list.add(appInfo);
            }
            // Sorting happens only after every entry parses. A missing key or bad JSON jumps to
            // the catch, which returns the entries read so far, unsorted.
            Collections.sort(list, new AppInfoComparator());
        } catch (JSONException e) {
        }
        return list;
    }

    public static int getMemoryPercent(){
        // Both values are divided by 1024 * 1024 before the ratio is taken. The float arithmetic
        // truncates, so a total of 4096 with 1024 available gives (4096 - 1024) / 4096 * 100 = 75.
        int availMem = (int) (AppUtils2.getAvailableMemory(LitePalApplication.getContext()) / (1024l * 1024l));
        int totalMemory = (int) (AppUtils2.getTotalMemory() / (1024l * 1024l));
        int per = (int) ((totalMemory - availMem) * 1.0f / totalMemory * 100);
        return per;
    }

    public static void saveInterestList(Context mContext, List<ScanResult> appList) {
        long curr = System.currentTimeMillis();
        int size = appList.size();
        JSONArray array = new JSONArray();
        for(ScanResult appInfo : appList){
            String md5 = appInfo.md5;
            String path = appInfo.apkPath;
        }
        // Each entry becomes an object with md5, apkPath and size, the same keys getInterestList
        // reads. A null entry is written as an empty object, and getInterestList stops reading at
        // that entry.
        for(ScanResult appInfo : appList){
            try {
                JSONObject obj = new JSONObject();
                if(appInfo == null) {
                    Log.e("TL", "appInfo is null");
                } else {
                    obj.put("md5", appInfo.md5);
                    obj.put("apkPath", appInfo.apkPath);
                    obj.put("size", appInfo.size);
                }
                array.put(obj);
            } catch (JSONException e) {
            }
        }

        SharedPreferences sp = mContext.getSharedPreferences("lorlebex_cloudscan_sdk_shared_pref", 0);
        SharedPreferences.Editor spEditor =sp.edit();
        spEditor.putString("interest_list", array.toString());
        array.toString();
        // commit() writes the change synchronously before returning, unlike apply().
        spEditor.commit();
        long sd =System.currentTimeMillis();
    }

    /**
     * Subtracts n from the outstanding request count in a compare-and-set loop that retries if
     * another thread changed the value. Long.MAX_VALUE means unbounded and is never reduced. If
     * more items were produced than requested, for example r = 5 and n = 7 gives -2, the error is
     * reported and the count is set to 0.
     */
    public static long addProducedCapped(AtomicLong requested, long n) {
        long r;
        long u;

        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = r - n;
            if (u < 0) {
                reportUncaughtError((new IllegalStateException("More produced than requested: " + u)));
                u = 0;
            }
        } while (!requested.compareAndSet(r, u));

        return u;
    }

    public static String formatDuration(long duration){
        // Hours wrap at 24, so 90,000,000 ms shows "01:00:00". 3,725,000 ms gives hours 1, minutes
        // 2 and seconds 5, which formats as "01:02:05". With zero hours only minutes and seconds
        // are shown, so 65,000 ms gives "01:05".
        long minus = duration % (24 * 60 * 60 * 1000);
        long hours = minus / (60 * 60 * 1000);
        minus = duration % (60 * 60 * 1000);
        long minutes = minus / (60 * 1000);
        minus = duration % (60 * 1000);
        long seconds = minus / 1000;
        String s = "", m = "", h = "";
        if (hours < 10) h = "0" + hours;
        else h = hours + "";
        if (minutes < 10) m = "0" + minutes;
        else m = minutes + "";
        if (seconds < 10) s = "0" + seconds;
        else s = seconds + "";
        String time = "";
        if(hours != 0) time = h + ":" + m + ":" + s;
        else time = m + ":" + s;
        return time;
    }
    /**
     * Holding a Bitmap in a static field keeps it from being garbage-collected until the field is
     * cleared.
     */
    public static Bitmap cachedBitmap;
    /**
     * Path of the last screenshot saved.
     */
    public static String appTag;
    @SuppressLint("SwitchIntDef")
    public static String getStateName(int state) {
        // 1 and 2 have names. Every other value, including negatives, is reported as "IDLE".
        switch (state) {
            case 1:
                return "SINGLE";
            case 2:
                return "MULTI";
        }
        return "IDLE";
    }
    public static String stripLastSegment(String path){
        if(!TextUtils.isEmpty(path)){
            // Drops the text from the last '/' on. "/sdcard/a.jpg" gives "/sdcard", "/a" gives "",
            // a path with no '/' is returned unchanged, and null or empty gives "".
            if(path.contains("/")){
                int pos = path.lastIndexOf("/");
                return path.substring(0, pos);
            } else {
                return path;
            }
        } else {
            return "";
        }
    }
    public static String getSimpleClassName(Object o) {
        if(o == null) return "null";
        Class<?> cls = o.getClass();
        // getSimpleName returns an empty string for anonymous classes.
        return cls.getSimpleName();
    }

    public static int nextPowerOfTwo(int x) {
        // Rounds up to a power of two. For 5: 5 - 1 = 4 has 29 leading zeros and 1 << 3 = 8. For
        // 8: 7 also gives 8. For 1: 0 has 32 leading zeros, and 1 << 0 = 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(x - 1));
    }

    /**
     * Adds n to the request count in a compare-and-set loop, capping at Long.MAX_VALUE through
     * saturatedAdd. It returns the value before the addition. Once the count is Long.MAX_VALUE it
     * stays there.
     */
    public static long addRequestedCapped(AtomicLong requested, long n) {
        long r;
        long u;

        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = saturatedAdd(r, n);
        } while (!requested.compareAndSet(r, u));

        return r;
    }

    public static <T, R> R invokeChecked(Function<T, R> c, T v) {
        // The cast is done before the try, so a Function that is not an IdentityFunction throws
        // ClassCastException directly. Whatever apply returns is discarded and the input v is
        // returned.
        FunctionUtils.IdentityFunction identity = (FunctionUtils.IdentityFunction) c;
        try {
            identity.apply(v);
            return (R) v;
        } catch (Throwable ex) {
            // Anything apply throws is passed to ExceptionHelper.wrapOrThrow, and whatever that
            // returns is thrown.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static void savePrefInt(Context ctx, String key, int val ) {
        SharedPreferences sp = ctx.getSharedPreferences("lorlebex_cloudscan_sdk_shared_pref", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, val);
        // commit() blocks until the value is written to the shared preferences file.
        editor.commit();
    }

    public static boolean isPushBoostNotifyOpen(){
        // Defaults to true, so push boost notifications count as on until the key is stored as
        // false.
        return AppSettings.getInstance().preferences.getBoolean("push_boost_notify_open", true);
    }

    public static boolean isBlank(String string) {
        if (string == null)
            return true;

        // trim removes characters up to and including space, so " \t\n" counts as blank.
        if (string.trim().equals("")) {
            return true;
        }
        return false;
    }

    public static void logFirebaseEvent(String key){
        Bundle params = new Bundle();
        // The event is logged with an empty parameter bundle.
        FirebaseAnalytics.getInstance(LitePalApplication.getContext()).logEvent(key, params);
    }

    public static long lastRequestTime;
    public static int lastRequestId;

    /**
     * Returns true when the same id was seen again within two seconds.
     */
    public static boolean isRecentDuplicate(int id) {
        boolean isDuplicate;
        // The RequestLock class object guards both static fields, so the id check and its update
        // happen together. lastRequestTime changes only when a new id arrives, so the two-second
        // window counts from the first time an id is seen. For example, id 7 at t = 0 and again at
        // 1500 ms is a duplicate, but at 2500 ms it is not.
        synchronized(RequestLock.class) {
            isDuplicate = false;
            if (lastRequestId != id) {
                lastRequestId = id;
                lastRequestTime = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - lastRequestTime <= 2000) {
                    isDuplicate = true;
                }
            }
        }
        return isDuplicate;
    }

    /**
     * volatile makes a hook set on one thread visible to readers on other threads. Each reader
     * below copies the field into a local before checking it for null.
     */
    public static volatile Function<Callable<RxScheduler>, RxScheduler> schedulerInitHook;
    public static volatile Function<RxScheduler, RxScheduler> schedulerHook;

    /**
     * Globally-registered error handler.
     */
    public static volatile ResultCallback5<? super Throwable> errorHandler;

    /** Hook for wrapping scheduled runnables. */
    public static volatile Function<? super Runnable, ? extends Runnable> scheduleRunnableHook;

    public static volatile Function<? super Callable<RxScheduler>, ? extends RxScheduler> primaryInitHook;
    public static volatile Function<? super Callable<RxScheduler>, ? extends RxScheduler> secondaryInitHook;
    public static volatile Function<? super Callable<RxScheduler>, ? extends RxScheduler> tertiaryInitHook;
    public static volatile Function<? super Callable<RxScheduler>, ? extends RxScheduler> quaternaryInitHook;
    public static volatile Function<? super RxScheduler, ? extends RxScheduler> primarySchedulerHook;
    public static volatile Function<? super RxScheduler, ? extends RxScheduler> secondarySchedulerHook;
    public static volatile Function<? super RxScheduler, ? extends RxScheduler> tertiarySchedulerHook;

    /** Hook applied when an observable is assembled. */
    public static volatile Function<? super Observable, ? extends Observable> observableAssemblyHook;
    public static volatile Function<? super Flowable, ? extends Flowable> sourceAssemblyHook;

    /**
     * Passes the runnable through the schedule hook if one is set.
     */
    public static Runnable onScheduleHook(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");

        // Reading the volatile field once means a concurrent reset to null cannot happen between
        // the null check and the call.
        Function f = scheduleRunnableHook;
        if (f == null) {
            return run;
        }

        invokeChecked(f, run);
        // The hook runs through invokeChecked, but the original runnable is returned either way.
        return run;
    }

    /**
     * Passes the observable through the assembly hook if one is set.
     */
    public static <T> Observable<T> onObservableAssembly(Observable<T> f) {
        Function c = observableAssemblyHook;
        if (c != null) {
            // As in onScheduleHook, the hook's result is discarded and the original observable is
            // returned.
            invokeChecked(c, f);
        }
        return f;
    }

    /**
     * Calls the callable and requires a non-null scheduler result.
     */
    public static RxScheduler requireSchedulerResult(Callable<RxScheduler> scheduleCallable) {
        try {
            // A checked exception thrown by call() is also passed to ExceptionHelper.wrapOrThrow,
            // so callers only see unchecked throwables.
            RxScheduler scheduler = scheduleCallable.call();
            // This check sits inside the try, so a null result also goes through
            // ExceptionHelper.wrapOrThrow.
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static <T, R> R applyHook(Function<T, R> handler, T param) {
        // Behaves the same as invokeChecked: the cast happens before the try, the handler's result
        // is discarded and param is returned.
        FunctionUtils.IdentityFunction identity = (FunctionUtils.IdentityFunction) handler;
        try {
            identity.apply(param);
            return (R) param;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static RxScheduler applyInitHook(Function<? super Callable<RxScheduler>, ? extends RxScheduler> initHook,
                                      Callable<RxScheduler> defaultValue) {
        // The init hook runs first, and the non-null check on defaultValue comes after it.
        invokeChecked(initHook, defaultValue);
        ObjectHelper.requireNonNull(defaultValue, "Scheduler Callable result can't be null");
        return (RxScheduler) defaultValue;
    }

    public static long saturatedAdd(long a, long b) {
        // Expects non-negative inputs. A sum that overflows wraps negative and is clamped, so
        // Long.MAX_VALUE - 1 + 5 returns Long.MAX_VALUE.
        long u = a + b;
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Throws the Throwable as a RuntimeException; never returns normally.
     */
    public static RuntimeException throwAsRuntime(Throwable ex) {
        // The RuntimeException return type lets a call site be written as "throw
        // throwAsRuntime(ex)", so the compiler treats that branch as ending.
        throw ExceptionHelper.wrapOrThrow(ex);
    }

    /**
     * Rethrows fatal JVM errors directly.
     */
    public static void throwIfFatal(Throwable error) {
        // Any other Throwable returns normally, so the caller goes on with its own handling.
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError)error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath)error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError)error;
        }
    }

    /**
     * Hands the error to the global handler, else to the thread's uncaught exception handler.
     */
    public static void reportUncaughtError(Throwable error) {
        ResultCallback5<? super Throwable> f = errorHandler;

        if (error == null) {
            // A null error is replaced by a NullPointerException, so the handler and the uncaught
            // handler always get a non-null Throwable.
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // These types are passed on as they are. Any other error is wrapped in
            // UndeliverableException.
            if (!(error instanceof OnErrorNotImplementedException
                    || error instanceof MissingBackpressureException
                    || error instanceof IllegalStateException
                    || error instanceof NullPointerException
                    || error instanceof IllegalArgumentException
                    || error instanceof CompositeException)) {
                error = new UndeliverableException(error);
            }
        }

        if (f != null) {
            try {
                // If the global handler accepts the error, delivery ends here. If the handler
                // itself throws, that second error goes to the thread's uncaught handler, and the
                // original error is then also printed and delivered below.
                f.accept(error);
                return;
            } catch (Throwable error1) {
                error1.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error1);
            }
        }
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // getUncaughtExceptionHandler falls back to the thread's group when no handler is set on
        // the thread.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }
}
