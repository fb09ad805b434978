/*
 * Scans installed apps against a remote malware-scan service and reports results to a callback on
 * the main thread. scanInstalledPackages gathers non-system package names and hands them to an
 * InstalledAppsTask on a new thread. scanPackages turns each name into one or more APK paths and
 * PackageRecords, reusing simplified JSON from the SQLite cache where it exists. It then creates a
 * thread pool for scanApkFilesBySize or scanApks, which hash the APKs in parallel, post one JSON
 * request with host, device and optional extra info, store the returned results and post each one
 * through the handler. The cancelled flag, callback, progress counters and hostUrl are shared
 * between the scan threads and the main-thread handler.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lorlebex.sdk.job.TlJobService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudScanner {

    /**
     * Filled once by the static block below; the constructor looks its region up here, and a
     * region with no entry leaves hostUrl null, which scanApks reports as error code 1.
     */
    public static final Map<Region, String> regionUrls = new HashMap<>();

    /**
     * Static, so every scanner shares it; each new ScanConfigBuilder overwrites it with the simple
     * class name of the context it was given, and addHostInfo sends it as "ha".
     */
    public static String hostAppName;

    public Context context;
    public Region region;
    /**
     * Seeded from regionUrls in the constructor, but scanApks checks it for null and then replaces
     * it with the "host_url" preference before each request, so the region table only decides
     * whether a scan may start.
     */
    public String hostUrl;
    /**
     * Both timeouts are in milliseconds, taken from the builder (10000 by default), and passed to
     * ScanApiClient and to the connection in verifyApiKey.
     */
    public int connectTimeout;
    public int socketTimeout;

    /**
     * totalFiles is set by scanPackages to the number of APK paths; completedFiles is changed only
     * by the handler, which adds one per progress message, and the pair is passed to onProgress.
     */
    public int totalFiles;
    public int completedFiles;

    /**
     * The handler sets this to null after a complete, an error or a cancelled interrupt, so later
     * messages from the same scan reach no listener.
     */
    public ScanCallback callback;

    /**
     * Queues a message on the main-looper handler so callbacks run on the main thread even though
     * scans post from worker threads; the codes used are 1 start, 3 one result, 4 error, 5
     * complete and 7 interrupted.
     */
    public final void postMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Writes a cache row only when the APK path has none yet; the record is found by a
     * case-insensitive walk over the map rather than get(), so a key differing only in letter case
     * still matches. A path that was already cached when scanPackages ran is not in
     * metaPkgRecords, so nothing is written for it.
     */
    public final void cacheSimplifiedApp(ScanCache cache, ApkInfo scanedApps, HashMap<String, PackageRecord> metaPkgRecords) {
        if (cache.getSimplifiedJson(scanedApps.apkPath) == null) {
            String path = scanedApps.apkPath;
            PackageRecord record = null;
            for (Map.Entry<String, PackageRecord> entry : metaPkgRecords.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(path)) {
                    Objects.toString(entry.getValue());
                    record = entry.getValue();
                    break;
                }
            }
            if (record != null) {
                // Fill the PackageInfo.md5 into PackageRecord
                record.md5 = scanedApps.md5;
                String apkPath = scanedApps.apkPath;
                JSONObject json = new JSONObject();
                try {
                    json.put("isSystemAp", record.systemApp);
                    json.put("packageName", record.packageName);
                    json.put("appName", record.appName);
                    json.put("md5", record.md5);
                    json.put("versionCode", record.versionCode);
                    json.put("versionName", record.versionName);
                    json.put("apkPath", record.apkPath);
                    json.put("certSha1", record.certSha1);
                    json.toString();
                } catch (JSONException e) {
                    Log.e("TL", "toJSON JSONException: " + e.getMessage());
                }
                // Save to SQLite
                String pkgInfo = json.toString();
                // File.lastModified returns 0 for a missing file, so such a row is stored with
                // last_updated "0".
                String lastUpdated = Long.toString(new File(apkPath).lastModified());
                ContentValues values = new ContentValues();
                values.put("apk_path", apkPath);
                values.put("last_updated", lastUpdated);
                values.put("pkginfo", pkgInfo);
                try {
                    // 5: replace on conflict
                    cache.db.insertWithOnConflict("simplifiedapp", null, values, 5);
                } catch (SQLiteDatabaseLockedException e) {
                    Log.e("TL", "insertSimplifiedApp SQLiteDatabaseLockedException: " + e.getMessage());
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * Turns a scan failure into the SDK error code sent with message 4. For an ErrorCodeException,
     * 403 becomes 8, 406 becomes 2, 502 and 504 become 9, and any other code passes through
     * unchanged, so the 1 thrown by scanApks stays 1 and a 500 stays 500. UnknownHostException and
     * SocketTimeoutException are subclasses of IOException, so they must be tested before the
     * IOException branch or they would all map to 5.
     */
    public final int toErrorCode(Exception e) {
        int code = 0;

        if (e instanceof ErrorCodeException) {
            ErrorCodeException hre = (ErrorCodeException) e;
            Log.e("TL", "========== " + "HTTP_REQUEST_EXCEPTION" + ": " + hre.code + " ========");
            code = hre.code;
            if (code == 403)
                code = 8; // Forbidden
            else if (code == 406)
                code = 2; // Not Acceptable
            else if (code == 504 || code == 502)
                code = 9; // Gateway Timeout or Bad Gateway
            Log.e("TL", "handleExceptions " + "HttpRequestException" + ": " + e.getMessage());
        } else if (e instanceof JSONException) {
            Log.e("TL", "========== " + "JSON_EXCEPTION" + " ========");
            code = 4;
            Log.e("TL", "handleExceptions " +  "JSON_EXCEPTION" + ": " + e.getMessage());
        } else if (e instanceof UnknownHostException) {
            Log.e("TL", "========== " + "NO NETWORK" + " ========");
            code = 6;
            Log.e("TL", "handleExceptions " +  "NO_NETWORK" + ": " + e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            Log.e("TL", "========== " + "SOCKET TIMEOUT EXCEPTION" + " ========");
            code = 7;
            Log.e("TL", "handleExceptions " +  "SOCKET_TIMEOUT_EXCEPTION" + ": " + e.getMessage());
        } else if (e instanceof IOException) {
            Log.e("TL", "========== " + "IO EXCEPTION" + " ========");
            code = 5;
            e.printStackTrace();
            Log.e("TL", "handleExceptions " +  "IO_EXCEPTION" + ": " + e.getMessage());
        } else {
            Log.e("TL", "========== " + "UNKNOWN ERROR" + " ========");
            code = 0;
            e.printStackTrace();
            Log.e("TL", "handleExceptions " +  "UNKNOWN_ERROR" + ": " + e.getMessage());
        }
        return code;
    }

    /**
     * Static form of toErrorCode for callers that hold a scanner instance.
     */
    public static int errorCodeOf(CloudScanner scanner, Exception e) {
        return scanner.toErrorCode(e);
    }

    // Scan status
    public Boolean cancelled = false;

    /**
     * Carries region and timeouts into the constructor; region has no default, and a null region
     * gives a null hostUrl and error code 1 on the first request.
     */
    public static class ScanConfigBuilder {

        public Region region;
        public int connectTimeout = 10000;
        public int socketTimeout = 10000;
        public Context context;

        /**
         * Keeps the application context so a passed Activity is not held; the static hostAppName
         * comes from the original object, so a context of class MainActivity yields
         * "MainActivity".
         */
        public ScanConfigBuilder(Context context) {
            this.context = context.getApplicationContext();
            hostAppName = context.getClass().getSimpleName();
        }

        public static Region getRegion(ScanConfigBuilder builder) {
            return builder.region;
        }

    }

    /**
     * Bound to the main looper, so every case below runs on the UI thread in the order postMessage
     * queued them.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // scan complete
                case 5:
                    List<ScanResult> results = (List<ScanResult>) msg.obj;
                    if (callback != null && !cancelled) {
                        callback.onScanComplete(results);
                    }
                    callback = null;
                    break;

                // scan error
                case 4:
                    // scanApks posts an Integer code here; any other object is turned into its
                    // string form.
                    Object msgObj = msg.obj;
                    if (msgObj instanceof Integer) {
                        int errorCode = (Integer) msgObj;
                        if (callback != null) {
                            // callback is expected to be a ScanListenerAdapter
                            ScanListenerAdapter listener = (ScanListenerAdapter) callback;
                        }
                    } else {
                        String errMessage = msgObj.toString();
                        if (callback != null) {
                            ScanListenerAdapter listener = (ScanListenerAdapter) callback;
                        }
                    }
                    // Clearing the callback means progress messages still queued for this scan are
                    // dropped.
                    callback = null;
                    break;

                // each apk complete
                case 3:
                    // The count goes up even when cancelled or without a callback; with totalFiles
                    // 10 and counting from zero, the third result reaches onProgress as (3, 10,
                    // result).
                    completedFiles++;
                    // Post back each result which scanning completes
                    ScanResult eachScanRes = (ScanResult) msg.obj;
                    if (callback != null && !cancelled) {
                        callback.onProgress(completedFiles, totalFiles, eachScanRes);
                    }
                    break;

                // scan interrupted
                case 7:
                    // The callback is cleared only for a real cancel; a 7 posted because the
                    // executor was already shut down leaves it in place.
                    if (cancelled) {
                        if (callback != null) {
                            ScanListenerAdapter listener = (ScanListenerAdapter) callback;
                            callback = null;
                        }
                    }
                    break;

                // scan start
                case 1:
                    if (callback != null) {
                        ScanListenerAdapter listener = (ScanListenerAdapter) callback;
                    }
                    break;

            }
        }
    };

    /**
     * Copies the builder settings, then clears every key in the SDK preference file, including
     * "extra_info_sent", so a new scanner sends the full extra-info field list again. The clear
     * runs before the saves below, so those values survive even if they go to the same file.
     */
    public CloudScanner(ScanConfigBuilder builder, ScanOptions options) {
        this.context = builder.context;
        region = ScanConfigBuilder.getRegion(builder);
        hostUrl = regionUrls.get(region);
        connectTimeout = builder.connectTimeout;
        socketTimeout = builder.socketTimeout;

        SharedPreferences sharedPreferences = context.getSharedPreferences("lorlebex_cloudscan_sdk_shared_pref", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();

        // Save client region
        int region = 0;
        if (Region.CHN == ScanConfigBuilder.getRegion(builder) ) {
            region = 1;
        } else if (Region.BAIDU == ScanConfigBuilder.getRegion(builder) ) {
            region = 2;
        }
        CommonUtils.savePrefInt(builder.context, "client_region", region);
        CommonUtils.savePrefInt(builder.context, "client_connection_timeout", builder.connectTimeout);
        CommonUtils.savePrefInt(builder.context, "client_socket_timeout", builder.socketTimeout);
    }

    static {
        // The INTL address is also the default used when the "host_url" preference is unset.
        regionUrls.put(Region.INTL, "https://sla-intl.scan-service.example/");
        regionUrls.put(Region.CHN,  "https://api.scan-service-cn.example/");
        regionUrls.put(Region.BAIDU,  "http://queryapi.scan-service-bd.example/");
    }

    /**
     * availMem is in bytes, and two integer divisions truncate to whole MiB: 1,610,612,736 bytes
     * gives 1536.
     */
    public static long getAvailableMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        return mi.availMem/1024/1024;
    }

    /**
     * Schedules job id 1 for TlJobService only on API 21+ with more than 1024 MiB free, so exactly
     * 1024 schedules nothing. The period is 3 × 60 × 60 × 1000 = 10,800,000 ms (three hours), and
     * the job needs an unmetered network and charging. Scheduling the same id again replaces the
     * earlier job.
     */
    public static void scheduleBackgroundJob(CloudScanner cloudScanner) {
        if ((Build.VERSION.SDK_INT >= 21) && (getAvailableMemoryMb(cloudScanner.context) > 1024)){
            ComponentName serviceComponent = new ComponentName(cloudScanner.context, TlJobService.class);
            final int periodMs = 3* 60 * 60 * 1000;
            JobInfo myJob = new JobInfo.Builder(1, serviceComponent)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                        .setRequiresCharging(true)
                        .setPeriodic(periodMs)
                        .build();
            JobScheduler jobScheduler = (JobScheduler) cloudScanner.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(myJob);
        }
    }

    /**
     * Tests the FLAG_SYSTEM bit; callers catch the exception a package without applicationInfo
     * would raise.
     */
    public boolean isSystemApp(PackageInfo pkgInfo) {
        return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    /**
     * Splits the records at 104,857,600 bytes (100 MiB); a file of exactly that size, or a missing
     * file with length 0, counts as small. Each group goes through scanApks separately, so there
     * are two rounds of hashing and two requests, small files first. A null result from one group
     * (cancel or error) is skipped and the other group still runs.
     */
    public final List<ScanResult> scanApkFilesBySize(ExecutorService executor, List<PackageRecord> pm, ScanCache cache,
                                                HashMap<String, PackageRecord> metaPkgRecords,
                                                boolean isThirdParty) {
        List<PackageRecord> SMALL_FILES = new ArrayList<PackageRecord>();
        List<PackageRecord> LARGE_FILES = new ArrayList<PackageRecord>();

        for (PackageRecord packageRecord : pm) {
            File file = new File(packageRecord.apkPath);
            // larger than 100 MB
            if (file.length() > 104857600L) {
                LARGE_FILES.add(packageRecord);
            } else {
                SMALL_FILES.add(packageRecord);
            }
        }

        SMALL_FILES.size();
        long smallFilesProcessingStart = System.currentTimeMillis();

        List<ScanResult> scanResults = new ArrayList<>();
        List<ScanResult> smScanRes = scanApks(executor, SMALL_FILES, cache, metaPkgRecords,isThirdParty);
        if (smScanRes != null && smScanRes.size() > 0) {
            scanResults.addAll(smScanRes);
        }
        long smallFilesProcessingEnd = System.currentTimeMillis();

        LARGE_FILES.size();
        List<ScanResult> largeScanRes = scanApks(executor, LARGE_FILES, cache, metaPkgRecords,isThirdParty);
        if (largeScanRes != null && largeScanRes.size() > 0) {
            scanResults.addAll(largeScanRes);
        }
        long largeFilesProcessEnd = System.currentTimeMillis();
        return scanResults;

    }

    /**
     * Runs in three phases: submit one hashing task per APK, wait for them in submission order,
     * then send all collected ApkInfo in one request. It returns null after posting 7
     * (interrupted) or 4 (error), an empty list when nothing was hashed or the result loop was
     * cancelled, and otherwise the list of API results.
     */
    public final ArrayList<ScanResult> scanApks(ExecutorService executor, List<PackageRecord> apks, ScanCache cache,
                                      HashMap<String, PackageRecord> metaPkgRecords,
                                      boolean isThirdParty) {

        List<Future<ApkInfo>> futures = new ArrayList<>();
        List<ApkInfo> scanedApps = new ArrayList<>();
        ArrayList<ScanResult> scanResults = new ArrayList<>();
        for (PackageRecord apk : apks) {
            ApkScanTask task = null;
            // Third-party scans hash files given by path and use a task that also takes the
            // context; system scans use the plain task.
            if (isThirdParty) {
                task = new ContextApkScanTask(context, apk);
            } else {
                task = new ApkScanTask(apk);
            }

            try {
                // A pool already shut down, for example by shutdownNow in the first size group,
                // ends the scan with message 7 before any task is queued.
                if (executor.isShutdown() || executor.isTerminated()) {
                    postMessage(7, 0);
                    return null;
                } else {
                    File file = new File(apk.apkPath);
                    // An APK whose size in whole MiB is larger than the free memory is skipped: a
                    // 300 MiB file with 250 MiB free is not hashed and gets no result.
                    long fileSize = file.length() / 1024L / 1024L;
                    long freeMemMb = getAvailableMemoryMb(context);
                    if (fileSize > freeMemMb) {
                        continue;
                    }
                    Future future = executor.submit(task);
                    futures.add(future);
                }
            } catch (RejectedExecutionException e) {
                e.getMessage();
            } catch (NullPointerException e) {
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            } catch (Throwable e) {
                e.getMessage();
            }
        }

        // Waiting follows submission order, so one slow task holds up the cancel check for the
        // ones after it.
        for (Future<ApkInfo> future : futures) {
            try {
                // shutdownNow interrupts running tasks and drops queued ones, so a cancel stops
                // hashing as well as the wait.
                if (cancelled) {
                    executor.shutdownNow();
                    postMessage(7, 0);
                    return null;
                }
                ApkInfo result = future.get();
                scanedApps.add(result);
                // Each hashed APK is cached right away, so a scan that fails later at the network
                // step still leaves its cache rows behind.
                cacheSimplifiedApp(cache, result, metaPkgRecords);
                String packageName = result.packageName;
                String md5 = result.md5;
            } catch (InterruptedException e) {
                e.getMessage();
            } catch (ExecutionException e) {
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        ScanOutcome outcome = null;
        // With nothing hashed, outcome stays null and the method falls through to return an empty
        // list without posting anything.
        if (scanedApps.size() == 0) {
            outcome = null;
        } else {
            scanedApps.size();
            cancelled = false;
            outcome = new ScanOutcome();
            // The label lets the cancel check in the result loop break out of the whole try,
            // skipping the success assignments; with outcome set to null, neither branch at the
            // end fires.
            scan:
            try {
                // If host url is null or region = null, stop scanning.
                if (hostUrl == null || region == null) {
                    throw new ErrorCodeException(1);
                }

                // TLApi builds json and call cloud for scanning
                JSONArray packagesJson = new JSONArray();
                for (ApkInfo pkgInfo : scanedApps) {
                    packagesJson.put(pkgInfo.toJson(context,isThirdParty));
                }

                JSONObject package_json = new JSONObject();
                addHostInfo(package_json);
                package_json.put("pks", packagesJson);
                package_json.getString("pks");
                // add device information in info
                addDeviceInfo(package_json);

                ScanApiClient tlApi = new ScanApiClient(context, connectTimeout, socketTimeout);

                String apiVersionForUrl = CommonUtils.getPrefString(context, "sdk_info_api_version", "5");
                addExtraInfo(package_json);
                // This overwrites the field for later use as well; the region URL is only used for
                // the null check above.
                hostUrl = CommonUtils.getPrefString(context, "host_url", "https://sla-intl.scan-service.example/");
                package_json.toString();
                List<ScanResult> apiRet = tlApi.scanPackages(hostUrl + "v" + apiVersionForUrl + "/virus/scan", package_json.toString(), scanedApps);

                // An empty list is not an exception: it sets error code 3, which the final check
                // below posts as message 4.
                if (!apiRet.isEmpty()) {
                    apiRet.size();

                    // Once a request carrying "exif" has succeeded, addExtraInfo limits later
                    // requests to the longitude and latitude fields until the constructor clears
                    // the preference.
                    if (package_json.has("exif")) {
                        // mark that extra info is sent
                        SharedPreferences sharedPreferences = context.getSharedPreferences("lorlebex_cloudscan_sdk_shared_pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("extra_info_sent", true).commit();
                    }
                    // System scans call saveResults before updateResults; third-party scans only
                    // call updateResults.
                    if (!isThirdParty) {
                        ScanDataStore scanDataStore = ScanDataStore.getInstance(context);
                        scanDataStore.dataSource.saveResults(apiRet);
                    }
                    ScanDataStore.getInstance(context).dataSource.updateResults(apiRet);
                    List<ScanResult> interestList = new ArrayList<>();
                    for (ScanResult result : apiRet) {
                        if (cancelled) {
                            postMessage(7, 0);
                            outcome = null;
                            break scan;
                        }

                        // Flagged results are collected and saved as the interest list only when
                        // there is at least one.
                        if (result.flagged == 1) {
                            String packageName = result.packageName;
                            String name = result.name;
                            interestList.add(result);
                        }

                        // The test-file check can change status and description, and it runs
                        // before posting, so the progress callback sees the updated result.
                        scanForEicarTestFile(result);

                        postMessage(3, result);
                    }
                    if (interestList.size() > 0) {
                        CommonUtils.saveInterestList(context, interestList);
                    }
                    // Creates the shared cache manager if needed and opens a writable database
                    // when none is open yet.
                    if (ScanCacheManager.instance == null) {
                        ScanCacheManager.instance = new ScanCacheManager(context);
                    }
                    ScanCache scanCache = ScanCacheManager.instance.cache;
                    if (scanCache.db == null) {
                        scanCache.db = scanCache.dbHelper.getWritableDatabase();
                    }

                    long dbSize = DatabaseUtils.queryNumEntries(scanCache.db, "simplifiedapp");

                    outcome.success = true;
                    outcome.results = apiRet;
                } else {
                    outcome.success = false;
                    outcome.errorCode = 3;
                }

            } catch (Exception e) {
                e.getLocalizedMessage();
                int errCode = toErrorCode(e);
                postMessage(4, errCode);
                outcome.success = false;
                outcome.errorCode = errCode;
            }

            if (outcome != null && outcome.results != null) {
                outcome.results.size();
            }
        }

        // Success returns the API results, a failed outcome returns null, and a null outcome
        // returns the empty list.
        if (outcome != null && outcome.results != null) {
            scanResults.addAll(outcome.results);
            outcome.results.size();
            return scanResults;
        }
        if (outcome != null && !outcome.success) {
            postMessage(4, outcome.errorCode);
            return null;
        }

        return scanResults;
    }

    /**
     * Streams the file through the named digest in 8 KiB chunks and returns uppercase hex. It
     * returns null when the algorithm is unknown or the file can't be opened, while a read error
     * is rethrown as a RuntimeException; the stream is closed in finally either way.
     */
    public static String computeFileDigest(File file, String format) {
        MessageDigest hashlib;

        try {
            hashlib = MessageDigest.getInstance(format);
        } catch (NoSuchAlgorithmException e) {
            Log.e("TL", "Exception while getting Digest", e);
            return null;
        }

        FileInputStream finputstream;

        try {
            finputstream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Log.e("TL", "Exception while getting FileInputStream", e);
            return null;
        }

        byte[] buf = new byte[8192];
        int len;
        try {
            while ((len = finputstream.read(buf)) > 0) {
                hashlib.update(buf, 0, len);
            }
            byte[] digest = hashlib.digest();
            // Signum 1 keeps the value positive, but toString(16) drops leading zeros; "%32s" pads
            // on the left with spaces that become '0', so a 31-digit "a1b…" becomes "0A1B…". Width
            // 32 matches the 16-byte MD5 digest, and a longer hex string is left as it is.
            BigInteger bigInt = new BigInteger(1, digest);
            String s = String.format("%32s",bigInt.toString(16)).replace(' ', '0').toUpperCase(Locale.US);
            return s;
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                finputstream.close();
            } catch (IOException e) {
                Log.e("TL","Exception on closing MD5 input stream "+e );
            }
        }
    }

    /**
     * Builds the "info" object: "lc" is the lowercased locale, such as en_US becoming "en_us",
     * with Locale.US used when the configuration has none; "mod" and "os" come from Build, "pat"
     * only on API 23+, and "di" only when CommonUtils.shiftCharacters returns non-null. A
     * JSONException inside is swallowed, so "info" is still attached with whatever was added
     * before it.
     */
    public final void addDeviceInfo(JSONObject package_json) throws JSONException {
        JSONObject info = new JSONObject();
        try {
            if (context != null) {
                Objects.toString(context.getResources().getConfiguration().locale);
                Locale locale = context.getResources().getConfiguration().locale;
                if (null!=locale){
                    info.put("lc", locale.toString().toLowerCase());
                }else {
                    info.put("lc", Locale.US.toString().toLowerCase());
                }
            }
            String mod = Build.MODEL;
            if (mod != null) {
                info.put("mod", mod);
            }
            String os = Build.VERSION.RELEASE;
            if (os != null) {
                info.put("os", os);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String patchLevel = Build.VERSION.SECURITY_PATCH;
                if (patchLevel != null) {
                    info.put("pat", patchLevel);
                }
            }
            if (  CommonUtils.shiftCharacters(context) != null) {
                info.put("di",  CommonUtils.shiftCharacters(context));
            }
        } catch (JSONException e) {
            // Do nothing
        }
        package_json.put("info", info);
    }

    /**
     * Adds top-level host fields: a fixed SDK version string, package name, signing-certificate
     * SHA-1 when available, the static hostAppName, and version name and code when the lookup
     * succeeds, with the code sent as a string.
     */
    public final void addHostInfo(JSONObject package_json) throws JSONException {
        package_json.put("sv", "5.0.5.20220510");
        String hostPkgName = context.getPackageName();
        package_json.put("hpn", hostPkgName);
        String shaCert = getCertSha1();
        if (shaCert!= null) {
            package_json.put("hcs1", shaCert);
        }
        package_json.put("ha",hostAppName);
        String hostPkgVersion = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            hostPkgVersion = pInfo.versionName;
        } catch (Exception ex) {
            //Do nothing
        }
        if (hostPkgVersion != null) {
            package_json.put("hvn", hostPkgVersion);
        }
        Integer hostPkgVersionCode = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            hostPkgVersionCode = pInfo.versionCode;
        } catch (Exception e) {
            //Do nothing
        }
        if (hostPkgVersionCode != null) {
            package_json.put("hvc", hostPkgVersionCode.toString());
        }
    }

    /**
     * Reads a comma-separated field list from preferences; a blank list adds nothing. Before
     * "extra_info_sent" is set, every listed name is used; afterwards only "longitude" and
     * "latitude" are kept. The split does not trim, so in "device_id, longitude" the second name
     * is " longitude" and matches nothing.
     */
    public final void addExtraInfo(JSONObject package_json) throws JSONException {
        String fields = CommonUtils.getPrefString(context, "extra_info_field", "");
        if (CommonUtils.isBlank(fields)) {
            return;
        }

        String[] extraInfoFieldArray = fields.split(",");

        List<String> extraInfoFields = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences("lorlebex_cloudscan_sdk_shared_pref", Context.MODE_PRIVATE);
        boolean extraInfoAlreadySent = sharedPreferences.getBoolean("extra_info_sent", false);
        // Once extra info was sent, only the longitude/latitude fields are kept.
        if (extraInfoAlreadySent) {
            for (String extraInfoField : extraInfoFieldArray) {
                if (extraInfoField.equals("longitude") || extraInfoField.equals("latitude")) {
                    extraInfoFields.add(extraInfoField);
                }
            }
        } else {
            extraInfoFields = Arrays.asList(extraInfoFieldArray);
        }

        List<ExtraInfoField> extraInfoList = new ArrayList<>();
        //get exif
        for (String extrainfoField : extraInfoFields) {
            ExtraInfoField extra = null;
            // Only "device_id" is handled, as key "di"; other names create no entry. So
            // "device_id,longitude" yields {"di": value} before the first successful send and no
            // "exif" at all afterwards.
            switch (extrainfoField) {
                case "device_id":
                    extra = new ExtraInfoField("di");
                    extra.value = CommonUtils.shiftCharacters(context);
                    break;
            }

            // Null or empty values are left out, and "exif" is attached only when at least one
            // entry remains.
            if (extra != null && extra.value != null && !extra.value.isEmpty()) {
                extraInfoList.add(extra);
            }
        }

        if (extraInfoList.size() >= 1) {
            JSONObject extraInfoJson = new JSONObject();
            for (ExtraInfoField extrainfo : extraInfoList) {
                extraInfoJson.put(extrainfo.key, extrainfo.value);
            }
            package_json.put("exif", extraInfoJson);
            package_json.getString("exif");
        }
    }

    /**
     * For results with status below 8 and a non-empty path, decodes a stored byte pattern and
     * searches the start of the file for it; a match sets status 8 and the test-file description
     * on the result in place.
     */
    public final void scanForEicarTestFile(ScanResult result) {
        final String KEY_STRING = "z7q!r%@cr[6\\rbz76(r^)9ee)9}$gkect-uvcpfctf-cpvkxktwu-vguv-hkng!$j+j*";
        String key = KEY_STRING.toLowerCase();
        StringBuffer inputBuffer = new StringBuffer();
        // shift letters and digits back by two places
        for (int j = 0; j < key.length(); j++) {
            char c = key.charAt(j);

            // for alphabet
            if( c >= 'a' && c <= 'z' ) {
                c -= 2;
                if( c < 'a' ) {
                    c += 26;
                }
            }
            // for number
            if( c >= '0' && c <= '9' ) {
                c -= 2;
                if( c < '0' ) {
                    c += 10;
                }
            }
            inputBuffer.append(c);
        }
        byte[] decodedKey = inputBuffer.toString().toUpperCase().getBytes();
        // With MAX_LOOP at 1, only the first block of at most 524,288 bytes is searched, so a
        // pattern lying further into the file is not found.
        final int MAX_LOOP = 1;
        final byte[] data = new byte[524288];
        int i = 0;
        String fileName = null;
        int status = 0;
        String path = null;
        if (result.status < 8) {
            fileName = result.name;
            path = result.path;
            if ((path != null) && !path.isEmpty()) {
                try {
                    FileInputStream fis = new FileInputStream(result.path);
                    while ((fis.read(data) != -1) && (i < MAX_LOOP)) {
                        i++;
                        if (CommonUtils.indexOf(data, decodedKey) > -1) {
                            result.status = 8;
                            result.description = "EICAR-Test-File (not a virus)";
                            fileName = result.name;
                            status = result.status;
                            path = result.path;
                            break;
                        }
                    }
                    fis.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            } else {
                fileName = result.name;
            }
        }
    }

    /**
     * Collects every installed package except this app and system apps, then starts a new thread
     * running InstalledAppsTask on that list and returns at once. If the PackageManager query
     * yields no names, it falls back to parsing the output of the shell command "pm list package"
     * with the same filters.
     */
    public void scanInstalledPackages( final ScanCallback callback) {
        List<String> pkgInfoList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        if (null!=packages){
            packages.size();
        }

            for (PackageInfo pkg : packages) {
                if (pkg.packageName.equals(context.getPackageName())) {
                    continue;
                }
                // A package whose flags can't be read is skipped rather than ending the whole
                // listing.
                try {
                    if (isSystemApp(pkg)){
                        continue;
                    }
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Can not find ")
                            .append(pkg.packageName)
                            .append("installed on device");
                    sb.toString();
                    continue;
                }
                pkgInfoList.add(pkg.packageName);
            }

        if (pkgInfoList.size() == 0) {
            pkgInfoList = new ArrayList<>();
            try{
                PackageManager packageManager = context.getPackageManager();
                Process process = Runtime.getRuntime().exec("pm list package");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String st;
                while ((st = bufferedReader.readLine()) != null){
                    try {
                        // Splitting with limit 2 turns "package:com.example.app" into ["",
                        // "com.example.app"]; a line without the prefix gives one element, so
                        // tokens[1] throws and the line is skipped.
                        String[] tokens = st.split("package:", 2);
                        String pkgName = tokens[1];
                        // The lookup runs before the filters, so a name PackageManager can't
                        // resolve is skipped through the catch.
                        PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
                        if (pkgName.equals(context.getPackageName())) {
                            continue;
                        }
                        if (isSystemApp(packageInfo)){
                            continue;
                        }
                        pkgInfoList.add(pkgName);
                     } catch (Exception e){
                        e.getMessage();
                     }
                }
            } catch (Exception e){
                Log.e("TL","getInstalledPackageNameListFromRuntime error2:"+e.getMessage());
            }

            pkgInfoList.size();
        }
        Thread thread = new Thread(new InstalledAppsTask(this, callback, pkgInfoList));
        thread.start();
    }

    /**
     * Resolves each package name to APK paths and records, then hashes and scans them. It returns
     * null after posting 7 on a cancel, an empty list if building the pool or the scan throws, and
     * otherwise whatever the scan step returned.
     */
    public final List<ScanResult> scanPackages(List<String> pkgList, boolean isThirdParty) {
        List<ScanResult> finalScanRet = new ArrayList<ScanResult>();
        PackageManager pm = context.getPackageManager();
        // Record all meta data for packages which are not cached
        HashMap<String, PackageRecord> metaPkgRecords = new HashMap<String, PackageRecord>();
        // Still use this cache to store simplified json
        if (ScanCacheManager.instance == null) {
            ScanCacheManager.instance = new ScanCacheManager(context);
        }
        ScanCache cache = ScanCacheManager.instance.cache;
        List<PackageRecord> pkgRecordList = new ArrayList<PackageRecord>();
        boolean hasNonexistentPkgInCache = false;
        for (String pkgName : pkgList) {
            if (cancelled) {
                postMessage(7, 0);
                return null;
            }
            PackageInfo pkgInfo = null;
            List<String> sysPackages = new ArrayList<String>();
            try {
                // System mode lists the directory holding the package's publicSourceDir and keeps
                // each ".apk" file except names containing "dpi.apk" or "." + lang + ".apk" for an
                // entry in the languages array. So "base.apk" is kept, "split_config.xxhdpi.apk"
                // is dropped, and "split_config.fr.apk" is dropped if "fr" is listed.
                if (!isThirdParty) {
                    pkgInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                    // Get the system path
                    String sourcePath = pkgInfo.applicationInfo.publicSourceDir;
                    String path = new File(sourcePath).getParent();
                    File apkDir = new File(path);
                    File[] listOfFiles = apkDir.listFiles();
                    String[] mLanguageFilenames = (this.context.getResources().getStringArray(com.lorlebex.antivirus.free.R.array.languages));
                    // listFiles returns null when the directory can't be read, and the package is
                    // then skipped.
                    if (null == listOfFiles) {
                        apkDir.toString();
                        continue;
                    }
                    for (File file : listOfFiles) {
                        String filename = file.getName();
                        if (!filename.endsWith(".apk") || filename.contains("dpi.apk")) {
                            filename.toString();
                            continue;
                        }
                        boolean isLanguagePack = false;
                        for (String lang : mLanguageFilenames) {
                            if (filename.contains("." + lang + ".apk")) {
                                isLanguagePack = true;
                                filename.toString();
                                break;
                            }
                        }
                        if (!isLanguagePack) {
                            String fullFilename = path + "/" + filename;
                            sysPackages.add(fullFilename);
                        }
                    }

                } else {
                    // In third-party mode each list entry is already a file path.
                    sysPackages.add(pkgName);
                }

            } catch(PackageManager.NameNotFoundException e) {
                Log.e("TL", "Package Name Not Found: " + pkgName + ", may not installed.");
                continue;
            } catch (Exception e) {
                e.getMessage();
            }

            for (String apk : sysPackages) {
                String jsonStr = cache.getSimplifiedJson(apk);
                PackageRecord record = null;
                // A cached entry rebuilds the record from JSON, and fields stored as null stay
                // null; if parsing fails, the record keeps empty fields but is still used, since
                // it is no longer null.
                if (!CommonUtils.isBlank(jsonStr)) {
                    record = new PackageRecord();
                    try {
                        JSONObject agent_json = new JSONObject(jsonStr);

                        String md5 = agent_json.isNull("md5") ? null : agent_json.getString("md5");
                        String pkgNameA = null;
                        if (agent_json.isNull("packageName")) {
                            pkgNameA = null;
                        } else {
                            pkgNameA = agent_json.getString("packageName");
                        }
                        String versionName = agent_json.isNull("versionName") ? null : agent_json.getString("versionName");
                        String appName = agent_json.isNull("appName") ? null : agent_json.getString("appName");
                        Integer versionCode = agent_json.isNull("versionCode") ? null : agent_json.getInt("versionCode");
                        String certSha1 = agent_json.isNull("certSha1") ? null : agent_json.getString("certSha1");

                        record.md5 = md5;
                        record.packageName = pkgNameA;
                        record.appName = appName;
                        record.apkPath = apk;
                        record.versionCode = versionCode;
                        record.versionName = versionName;
                        record.certSha1 = certSha1;
                    } catch (JSONException e) {
                        e.getMessage();
                    }
                } else {
                    record = null;
                }

                if (record == null) {
                    if (!isThirdParty) {
                        // An uncached path in system mode gets the package's label, version,
                        // system flag and SHA-1 of the first signature's raw bytes; each split APK
                        // of a package gets the same values with its own path.
                        String appName = pm.getApplicationLabel(pkgInfo.applicationInfo).toString();
                        String certSha1 = null;
                        certSha1 = ApkScanTask.sha1Hex(pkgInfo.signatures[0].toByteArray());
                        String sourceDir = apk;
                        record = new PackageRecord(certSha1, (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0, pkgInfo.versionCode,
                                pkgInfo.versionName, sourceDir, appName, pkgInfo.packageName);
                    } else {
                        record = new PackageRecord(apk);
                    }
                    // use pathname as key since now it is absolute path
                    metaPkgRecords.put(apk, record);
                    // One uncached path is enough to send the whole list through the size-split
                    // path rather than a single scanApks call.
                    hasNonexistentPkgInCache = true;
                }
                record.toString();
                pkgRecordList.add(record);
            }
        }
        List<ScanResult> scanResults = null;
        // This is the denominator of the progress callback; it counts APK paths, so a package with
        // two kept APKs counts twice.
        totalFiles = pkgRecordList.size();
        ExecutorService executor = null;
        try {
            // The queue is an unbounded LinkedBlockingQueue, so ThreadPoolExecutor never grows
            // past the core size: on 4 cores that is 5 threads, and the maximum of 9 goes unused.
            int hThreads = Runtime.getRuntime().availableProcessors() + 1;
            int mThreads = 2 * Runtime.getRuntime().availableProcessors() + 1;
            executor = new ThreadPoolExecutor(hThreads, mThreads, 5L,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            if (hasNonexistentPkgInCache){
                scanResults = scanApkFilesBySize(executor, pkgRecordList, cache, metaPkgRecords, isThirdParty);
            }else{
                scanResults = scanApks(executor, pkgRecordList, cache, metaPkgRecords, isThirdParty);
            }
        } catch (Exception e) {
            e.getMessage();
            return finalScanRet;
        }
        try {
            // shutdown lets queued work finish and is harmless if scanApks already called
            // shutdownNow.
            executor.shutdown();
        } catch (Exception e) {
            e.getMessage();
        }

        return scanResults;

    }

    /**
     * Parses this app's first signing certificate as X.509 and returns the SHA-1 of its DER
     * encoding as hex from CommonUtils.toHexString. Any failure, including no signatures, returns
     * null.
     */
    public final String getCertSha1() {
        String sha1 = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            Signature sig[] = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (sig.length > 0) {
                InputStream input = new ByteArrayInputStream(sig[0].toByteArray());
                X509Certificate x509Certificate = (X509Certificate) cf.generateCertificate(input);
                x509Certificate.getIssuerDN().toString();
                long valid= x509Certificate.getNotBefore().getTime()/1000L;
                long expired= x509Certificate.getNotAfter().getTime()/1000L;
                x509Certificate.getSerialNumber().toString(16);

                MessageDigest sha = MessageDigest.getInstance("SHA1");
                sha.update(x509Certificate.getEncoded());
                byte[] b = sha.digest();
                input.close();
                // Get the hex string
                sha1 = CommonUtils.toHexString(b);
            }
        } catch (Exception e) {
        }
        return sha1;
    }

    // need to know the local app's package information
    public ApkInfo buildApkInfo(String pkgName, String apkPath, boolean isThirdParty) {
        ApkInfo apkInfo = new ApkInfo(pkgName);
        if (!CommonUtils.isBlank(apkPath)) {
            File apkFile = new File(apkPath);
            String md5 = "";
            try {
                md5 = CloudScanner.computeFileDigest(apkFile, "MD5");
            } catch (Exception e) {
                Log.e("TL", "Failed to calculate md5 for " + apkFile.getAbsolutePath());
            }
            apkInfo.md5 = md5;
            apkInfo.fileSize = apkFile.length();
            apkInfo.apkPath = apkPath;
            try {
                if (!isThirdParty) {
                    // Third-party files are always marked non-system, and a failed lookup also
                    // gives false.
                    apkInfo.systemApp = this.isSystemApp(this.context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA));
                } else {
                    apkInfo.systemApp = false;
                }
            } catch (Exception e) {
                apkInfo.systemApp = false;
            }

            //add certificate
            String packageName = apkInfo.packageName;
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X509");
                PackageInfo pkgInfo = null;
                PackageManager pm = context.getPackageManager();
                // System mode reads signatures from the installed package; third-party mode parses
                // the archive at the path, and the values found then replace the package name and
                // path set above.
                if (!isThirdParty)
                    pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    // Support SD card applications
                else
                    pkgInfo = pm.getPackageArchiveInfo(apkInfo.apkPath, PackageManager.GET_SIGNATURES);
                if (pkgInfo != null) {
                    apkInfo.packageName = pkgInfo.packageName;
                    apkInfo.apkPath = pkgInfo.applicationInfo.publicSourceDir;
                    apkInfo.versionCode = pkgInfo.versionCode;
                    apkInfo.versionName = pkgInfo.versionName;
                    apkInfo.appName = pm.getApplicationLabel(pkgInfo.applicationInfo).toString();

                    // Same hashing as getCertSha1: the SHA-1 of the DER-encoded first certificate,
                    // written as hex.
                    byte[] bytes = pkgInfo.signatures[0].toByteArray();
                    InputStream input = new ByteArrayInputStream(bytes);
                    X509Certificate x509Certificate = (X509Certificate) cf.generateCertificate(input);
                    MessageDigest sha = MessageDigest.getInstance("SHA1");
                    sha.update(x509Certificate.getEncoded());
                    byte[] sha1 = sha.digest();
                    apkInfo.certSha1 = CommonUtils.toHexString(sha1);
                    input.close();
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("TL", "populateApkCertificate Package name not found: " + e.getMessage());
            } catch (CertificateException e) {
                Log.e("TL", "populateApkCertificate certificate error: " + e.getMessage());
            } catch (Exception e) {
                Log.e("TL", "populateApkCertificate error: " + e.getMessage());
            }
            try {
                if (!isThirdParty) {
                    PackageManager pm = context.getPackageManager();
                    // Third-party files get an empty installer string, not null.
                    String installerPkgName = pm.getInstallerPackageName(pkgName);
                    apkInfo.installer = installerPkgName;
                } else {
                    apkInfo.installer = "";
                }
            } catch (Exception e) {
                // Do nothing
            }
            // Save the scan result.
            ScanDataStore dataStore = ScanDataStore.getInstance(context);
            dataStore.dataSource.saveApkInfo(apkInfo);
        }
        return apkInfo;
    }

    /**
     * POSTs the host package name and certificate SHA-1 as JSON to the "host_url" preference plus
     * "verify", sending the API key header and the scanner's timeouts. It returns the HTTP status,
     * such as 200, or 0 on any exception; the response body is not read.
     */
    public static int verifyApiKey(CloudScanner cloudScanner) {

        int code = 0;
        try {
            String hostUrl = CommonUtils.getPrefString(cloudScanner.context, "host_url", "https://sla-intl.scan-service.example/");

            URL url = new URL(hostUrl + "verify");
            url.toString();

            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            String apiKey = CommonUtils.getApiKey(cloudScanner.context);

            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("X-TL-APIKEY", CommonUtils.getApiKey(cloudScanner.context));
            urlConnection.setConnectTimeout(cloudScanner.connectTimeout);
            urlConnection.setReadTimeout(cloudScanner.socketTimeout);

            JSONObject package_json = new JSONObject();
            package_json.put("host_pkg_name", cloudScanner.context.getPackageName());
            // org.json removes a key put with a null value, so "hcs" is left out when getCertSha1
            // returns null.
            package_json.put("hcs", cloudScanner.getCertSha1());
            package_json.toString();

            Writer writer = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8"));
            writer.write(package_json.toString());
            writer.close();
            // getResponseCode sends the request and waits for the status line, so the timeouts
            // apply here.
            code = urlConnection.getResponseCode();

        } catch (Exception e ) {
            e.printStackTrace();
            String errMessage = "Verify API key error:" + e.getMessage();
            code = 0;
        }
        return code;
    }


}
