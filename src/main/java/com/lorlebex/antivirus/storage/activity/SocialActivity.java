/*
 * Lists the installed social apps named in CommonUtils.getSocialAppPackages and works out how much
 * each one holds. It counts image and video files that scanDirectory finds under the storage root,
 * plus junk items reported by a cleaning SDK. Both scans start in initView: the file walk goes
 * through ScanEmitter on an io thread, and the SDK scan starts once CleanSdkLoader reports
 * success. onAllScansDone waits for both scanDone and listDone, then sums all three sources into
 * each package's fileCount and totalSize and refreshes the list. The per-package maps are static
 * and outlive the activity, so a later visit with scanFinished true rebuilds totals from them
 * without scanning, and the gallery screens subtract from the same maps when they delete files.
 */
package com.lorlebex.antivirus.storage.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContext;
import unnamed.AppUtils2;
import unnamed.BaseActivity3;
import unnamed.CleanSdk;
import unnamed.CleanSdkInitListener;
import unnamed.CleanSdkLoader;
import unnamed.CommonUtils;
import unnamed.JunkGroup;
import unnamed.JunkItem;
import unnamed.Logger2;
import unnamed.MediaItem;
import unnamed.ProgressEndListener;
import unnamed.ScanCompleteAction;
import unnamed.ScanEmitter;
import unnamed.ScanErrorConsumer;
import unnamed.ScanListener;
import unnamed.ScanResultStore;
import unnamed.ScanSuccessConsumer;
import unnamed.SdkRegion;
import unnamed.SocialAppAdapter;
import unnamed.SocialAppInfo;
import unnamed.SocialTabAnimListener;
import unnamed.StringUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SocialActivity extends BaseActivity3 {

    /**
     * Keyed by package name and static, so entries outlive this screen. initView puts a new
     * SocialAppInfo for each listed package every time it runs, and the junk-scan listener later
     * sets its junkItems and junkSize.
     */
    public static ConcurrentHashMap<String, SocialAppInfo> socialAppMap = new ConcurrentHashMap<>();
    /**
     * Per package, the image and video files collected by scanDirectory; the gallery screens
     * remove deleted items from these same lists.
     */
    public static ConcurrentHashMap<String, ArrayList<MediaItem>> imageFilesMap = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, ArrayList<MediaItem>> videoFilesMap = new ConcurrentHashMap<>();
    /**
     * Per-package image and video counts and byte sizes. A package missing from any of these four
     * maps makes initView start a full rescan, and gallery deletions subtract from them.
     */
    public static ConcurrentHashMap<String, Integer> imageCountMap = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, Integer> videoCountMap = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, Long> imageSizeMap = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, Long> videoSizeMap = new ConcurrentHashMap<>();
    /**
     * Set to true only in onAllScansDone. While it is true, initView rebuilds the totals from the maps
     * and starts no new scan.
     */
    public static boolean scanFinished = false;
    public ProgressBar progressBar;
    /**
     * Installed supported packages in getInstalledPackages order; the adapter shows rows in this
     * order and the SDK scan receives this same list.
     */
    public ArrayList<String> packageNames = new ArrayList<>();
    public RecyclerView recyclerView;
    public SocialAppAdapter adapter;
    public ScanListener scanListener;
    /**
     * Storage root taken from ScanResultStore before the file walk is created; every
     * scan...Folders method builds its paths by appending to it.
     */
    public String rootPath;
    /**
     * onAllScansDone acts only when both this flag and scanDone are true.
     */
    public boolean listDone;
    public boolean scanDone;
    /**
     * Time-based progress animation; onAllScansDone cancels it before running the closing one.
     */
    public ObjectAnimator progressAnimator;
    /**
     * Start value of the 500 ms closing animation that onAllScansDone runs up to 100.
     */
    public int progressStart;
    /**
     * Subscription of the file walk; stays null when initView reuses stored results.
     */
    public Disposable scanDisposable;
    public boolean firstLoad = true;

    /**
     * The junk scan's listener: CacheScanTask hands it each group and, when done, reaches this
     * screen through it.
     */
    public abstract static class SocialActivityListener implements ScanListener {
        public final SocialActivity activity;

        public SocialActivityListener(SocialActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Static bridge that the SDK init callback in initSdk uses to start the junk scan on this
     * activity.
     */
    public static void dispatchScanResult(SocialActivity activity, CleanSdk sdk) {
        activity.startScan(sdk);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds totals only after a full scan, picking up counts and sizes that other screens,
        // such as the gallery deletes, changed in the shared maps. Each listed package needs
        // entries in all four count and size maps and in socialAppMap.
        if (scanFinished) {
            for (int i = 0; i < packageNames.size(); i++) {
                final String pn = packageNames.get(i);
                SocialAppInfo socialAppInfo = socialAppMap.get(pn);

                // Unboxes the stored counts; with 12 images and 3 videos tripSize is 15, and 5
                // kept junk items then make fileCount 20.
                int tripSize = imageCountMap.get(pn) + videoCountMap.get(pn);

                // The image, video and junk sizes are all longs, so totals past 2 GB stay right.
                long size = imageSizeMap.get(pn) + videoSizeMap.get(pn) + socialAppInfo.junkSize;

                // Junk adds by item count here, so each junk item counts as one file next to the
                // media files.
                socialAppInfo.fileCount = tripSize + socialAppInfo.junkItems.size();
                socialAppInfo.totalSize = size;
                socialAppInfo.finished = true;

                socialAppMap.put(pn, socialAppInfo);
            }
            // Every row is redrawn because any package's totals may have changed.
            adapter.notifyItemRangeChanged(0, packageNames.size());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // scanDisposable is null when initView reused stored results; otherwise the file-walk
        // subscription is passed to AppUtils2.cancelIfPending.
        AppUtils2.cancelIfPending(scanDisposable);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_social);
        setStatusBarColor(getResources().getColor(R.color.tab));
        recyclerView = findViewById(R.id.rv_main);
        progressBar = findViewById(R.id.pb_main);

        Random random = new Random();
        // Eased climb from 0 to a random target between 70 and 79 (nextInt(10) gives 0 to 9) over
        // 17 seconds; the bar only reaches 100 through the closing animation in onAllScansDone.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, random.nextInt(10) + 70);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(new SocialTabAnimListener(this));
        progressAnimator.setDuration(17000);
        progressAnimator.start();
        animators.add(progressAnimator);

        try {
            // get all installed apps
            PackageManager packageManager = getPackageManager();
            // Flag 0 requests no extra package details; only packageName and applicationInfo are
            // read below.
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            ArrayList<String> supportedSocialPackages = CommonUtils.getSocialAppPackages();
            for (int i = 0; i < packageInfos.size(); ++i) {
                PackageInfo packageInfo = packageInfos.get(i);
                // cache social apps
                if (supportedSocialPackages.contains(packageInfo.packageName)) {
                    SocialAppInfo socialAppInfo = new SocialAppInfo();
                    socialAppInfo.label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                    socialAppInfo.packageName = packageInfo.packageName;
                    socialAppInfo.icon = CommonUtils.getSocialAppIcon(socialAppInfo.packageName);
                    socialAppInfo.warning = getResources().getString(R.string.social_warn);
                    packageNames.add(packageInfo.packageName);
                    socialAppMap.put(packageInfo.packageName, socialAppInfo);

                }
            }
        } catch (Exception e) {
            // A failure is only logged: packages gathered before it stay listed, and the screen
            // carries on with that partial list.
            Logger2.logException(e);
        }

        adapter = new SocialAppAdapter(this, packageNames);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // A listed package without stored results needs a fresh scan.
        for (int i = 0; i < packageNames.size(); i++) {
            final String pn = packageNames.get(i);
            // A single missing key in any of the four maps forces the whole rescan; with no listed
            // packages the loop does nothing and scanFinished keeps its previous value.
            if (!imageCountMap.containsKey(pn) || !videoCountMap.containsKey(pn)
                    || !imageSizeMap.containsKey(pn) || !videoSizeMap.containsKey(pn)) {
                scanFinished = false;
            }
        }

        if (!scanFinished) {
            // The SDK junk scan starts asynchronously here and reports each group through the
            // listener built in startScan.
            initSdk();

            // Old results are dropped before the new walk subscribes, so no package keeps data
            // from an earlier visit while the walk runs.
            imageCountMap.clear();
            videoCountMap.clear();
            imageSizeMap.clear();
            videoSizeMap.clear();
            imageFilesMap.clear();
            videoFilesMap.clear();

            // Must be set before the Flowable is built, since every scan...Folders method reads
            // rootPath to form its paths.
            rootPath = ScanResultStore.getRootPath();

            // ScanEmitter runs on an io thread; its items, its error and its completion are
            // delivered on the main thread to the three consumers. BUFFER keeps every item instead
            // of dropping any when the main thread falls behind.
            scanDisposable = Flowable.create(new ScanEmitter(this), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ScanSuccessConsumer(this),
                            new ScanErrorConsumer(this),
                            new ScanCompleteAction(this));
        } else {
            // Results are already stored, so totals are rebuilt from the maps just as
            // onActivityResult does.
            for (int i = 0; i < packageNames.size(); i++) {
                final String pn = packageNames.get(i);
                SocialAppInfo socialAppInfo = socialAppMap.get(pn);

                int tripSize = imageCountMap.get(pn) + videoCountMap.get(pn);

                long size = imageSizeMap.get(pn) + videoSizeMap.get(pn) + socialAppInfo.junkSize;

                socialAppInfo.fileCount = tripSize + socialAppInfo.junkItems.size();
                socialAppInfo.totalSize = size;
                socialAppInfo.finished = true;

                socialAppMap.put(pn, socialAppInfo);
            }
            adapter.notifyItemRangeChanged(0, packageNames.size());
            // No scan will run on this path, so the progress bar is hidden at once.
            progressBar.setVisibility(View.GONE);
        }
    }

    public void initSdk() {
        MyApplication app = MyApplication.b;
        // On success the junk scan starts through dispatchScanResult; an init error is ignored, so
        // in that case no junk scan starts.
        CleanSdkLoader.init(this, SdkRegion.INTL, new CleanSdkInitListener() {
            @Override
            public void onInitSuccess(CleanSdk sdk) {
                dispatchScanResult(SocialActivity.this, sdk);
            }

            @Override
            public void onInitError(int i) {

            }
        });
    }

    public final void startScan(CleanSdk sdk) {
        scanListener = new SocialActivityListener(this) {
            @Override
            public void onScanError(int errorCode, Throwable error) {
                // Scan errors are only logged with their code, and nothing on this screen changes.
                StringUtils.logMessage("error", errorCode);
            }

            @Override
            public void onGroupScanned(JunkGroup junkGroup) {
                // handle scan result here
                String s = "" + junkGroup.toString();
                // Keeps only items not marked ignored and sums their sizes into a long. For items
                // of 100, 200 (ignored) and 300 bytes, 2 items and 400 bytes are stored.
                ArrayList<JunkItem> junkItems = junkGroup.items;
                ArrayList<JunkItem> recommendItems = new ArrayList<>();
                long recommendSize = 0;
                for (int i = 0; i < junkItems.size(); i++) {
                    if (!junkItems.get(i).ignored) {
                        recommendItems.add(junkItems.get(i));
                        recommendSize += junkItems.get(i).size;
                    }
                }
                // Both fields are replaced, so if the same package is reported twice the last
                // group wins; the group's package must already be a key in socialAppMap.
                socialAppMap.get(junkGroup.packageName).junkItems = recommendItems;
                socialAppMap.get(junkGroup.packageName).junkSize = recommendSize;
            }
        };
        // The SDK object is cast to AppContext to reach scan, which receives the whole package
        // list in one call.
        AppContext appContext = (AppContext) sdk;
        appContext.scan(packageNames, scanListener);
    }

    public static void onAllScansDone(SocialActivity activity) {
        // Does nothing unless both scanDone and listDone are true, so calling it while either scan
        // is still running has no effect.
        if (activity.scanDone && activity.listDone) {
            // The slow animator stops and the bar runs linearly from progressStart to 100 in 500
            // ms; ProgressEndListener receives the end of that run.
            activity.progressAnimator.cancel();
            ObjectAnimator anim3 = ObjectAnimator.ofInt(activity.progressBar, "progress", activity.progressStart, 100);
            anim3.setInterpolator(new LinearInterpolator());
            anim3.setDuration(500);
            anim3.addListener(new ProgressEndListener(activity));
            anim3.start();
            activity.animators.add(anim3);
            scanFinished = true;

            if (socialAppMap != null) {
                final String s = activity.packageNames.size() + "finishScan";
                for (int i = 0; i < activity.packageNames.size(); i++) {
                    final String pn = activity.packageNames.get(i);
                    SocialAppInfo socialAppInfo = socialAppMap.get(pn);

                    // Example: 3,000,000 image bytes, 8,000,000 video bytes and 400 junk bytes
                    // give a totalSize of 11,000,400.
                    int tripSize = imageCountMap.get(pn) + videoCountMap.get(pn);

                    long size = imageSizeMap.get(pn) + videoSizeMap.get(pn) + socialAppInfo.junkSize;

                    socialAppInfo.fileCount = tripSize + socialAppInfo.junkItems.size();
                    socialAppInfo.totalSize = size;
                    socialAppInfo.finished = true;

                    socialAppMap.put(pn, socialAppInfo);
                }
                activity.adapter.notifyItemRangeChanged(0, activity.packageNames.size());
            }
        }
    }

    /**
     * Each scan...Folders method walks a fixed set of one app's folders under rootPath. Images go
     * to media1, sizes1 and counts1, videos to media2, sizes2 and counts2. The arrays hold one
     * element each so the running totals can come back through them, and folders that do not exist
     * add nothing.
     */
    public final void scanWeiboFolders(ArrayList<MediaItem> media1, ArrayList<MediaItem> media2, long[] sizes1, int[] counts1, long[] sizes2, int[] counts2) {
        scanDirectory(new File(rootPath + "/Android/data/com.sina.weibo/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/sina/weibo/"), media1, media2, sizes1, counts1, sizes2, counts2);

    }

    /**
     * All five folders add into the same lists and totals, so the caller receives one combined
     * result.
     */
    public final void scanQqFolders(ArrayList<MediaItem> media1, ArrayList<MediaItem> media2, long[] sizes1, int[] counts1, long[] sizes2, int[] counts2) {
        scanDirectory(new File(rootPath + "/tencent/MobileQQ/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/tencent/QQ_Images/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/tencent/QQfile_recv/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/tencent/QWallet/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/Android/data/com.tencent.mobileqq/"), media1, media2, sizes1, counts1, sizes2, counts2);
    }

    /**
     * Shared Pictures and Movies folders are walked along with the app's own Android/data folder.
     */
    public final void scanFacebookFolders(ArrayList<MediaItem> media1, ArrayList<MediaItem> media2, long[] sizes1, int[] counts1, long[] sizes2, int[] counts2) {
        scanDirectory(new File(rootPath + "/Pictures/Facebook/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/Movies/Facebook/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/Android/data/com.facebook.katana/"), media1, media2, sizes1, counts1, sizes2, counts2);
    }

    public final void scanLineFolders(ArrayList<MediaItem> media1, ArrayList<MediaItem> media2, long[] sizes1, int[] counts1, long[] sizes2, int[] counts2) {
        scanDirectory(new File(rootPath + "/Android/data/jp.naver.line.android/"), media1, media2, sizes1, counts1, sizes2, counts2);
    }

    public final void scanWeChatFolders(ArrayList<MediaItem> media1, ArrayList<MediaItem> media2, long[] sizes1, int[] counts1, long[] sizes2, int[] counts2) {
        scanDirectory(new File(rootPath + "/tencent/MicroMsg/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/Android/data/com.tencent.mm/"), media1, media2, sizes1, counts1, sizes2, counts2);
    }

    public final void scanTwitterFolders(ArrayList<MediaItem> media1, ArrayList<MediaItem> media2, long[] sizes1, int[] counts1, long[] sizes2, int[] counts2) {
        scanDirectory(new File(rootPath + "/Pictures/Twitter/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/Movies/Twitter/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/Android/data/com.twitter.android/"), media1, media2, sizes1, counts1, sizes2, counts2);
    }

    public final void scanWhatsAppFolders(ArrayList<MediaItem> media1, ArrayList<MediaItem> media2, long[] sizes1, int[] counts1, long[] sizes2, int[] counts2) {
        scanDirectory(new File(rootPath + "/Android/data/com.whatsapp/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/WhatsApp/"), media1, media2, sizes1, counts1, sizes2, counts2);
    }

    public final void scanMessengerFolders(ArrayList<MediaItem> media1, ArrayList<MediaItem> media2, long[] sizes1, int[] counts1, long[] sizes2, int[] counts2) {
        scanDirectory(new File(rootPath + "/Pictures/Messenger/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/Movies/Messenger/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/Android/data/com.facebook.orca/"), media1, media2, sizes1, counts1, sizes2, counts2);
    }

    public final void scanSnapchatFolders(ArrayList<MediaItem> media1, ArrayList<MediaItem> media2, long[] sizes1, int[] counts1, long[] sizes2, int[] counts2) {
        scanDirectory(new File(rootPath + "/Snapchat/"), media1, media2, sizes1, counts1, sizes2, counts2);
        scanDirectory(new File(rootPath + "/Android/data/com.snapchat.android/"), media1, media2, sizes1, counts1, sizes2, counts2);
    }

    /**
     * Walks the directory tree and collects image and video files,
     * adding their sizes and counts to the given arrays.
     *
     * @param dir
     */
    public final void scanDirectory(File dir, ArrayList<MediaItem> media1, ArrayList<MediaItem> media2, long[] sizes1, int[] counts1, long[] sizes2, int[] counts2) {
        String s = dir.getAbsolutePath();
        // A missing directory, or one whose listing fails (listFiles returns null), leaves every
        // list and total unchanged.
        if (dir.exists()) {
            // Breadth first: top-level files are handled here while subfolders go into the deque,
            // then the loop below takes folders from the front and appends their subfolders. No
            // recursion is used, however deep the tree.
            Deque<File> deque = new LinkedList<>();
            File[] files = dir.listFiles();
            if (files == null) return;
            for (File d : files) {
                if (d.isDirectory()) {
                    deque.add(d);
                } else {
                    // Lowercasing makes the extension test case-insensitive, so IMG.JPG counts as
                    // an image; other extensions are skipped. The image and video lists share no
                    // extension, so no file is counted in both.
                    String name = d.getName().toLowerCase();
                    if (name.toLowerCase().endsWith(".jpg") || name.endsWith(".png") ||
                            name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp") || name.endsWith(".jpeg")) {
                        s = "" + d.getAbsolutePath();
                        MediaItem image = new MediaItem();
                        image.file = d;
                        // collect the file
                        media1.add(image);
                        // Each file length is added to a long total. Example:
                        // three files of 1,000,000 bytes add 3,000,000.
                        sizes1[0] += d.length();
                        counts1[0]++;
                    }
                    if (name.toLowerCase().endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".wmv")
                            || name.endsWith(".mov") || name.endsWith(".avi") ||
                            name.endsWith(".vob") || name.endsWith(".mkv") || name.endsWith(".ts") || name.endsWith(".webm") || name.endsWith(".flv") || name.endsWith(".mpg")) {
                        s = "" + d.getAbsolutePath();
                        MediaItem video = new MediaItem();
                        video.file = d;
                        // collect the file
                        media2.add(video);
                        // Example: a 2,500,000-byte clip adds that much to sizes2[0] and 1 to
                        // counts2[0].
                        sizes2[0] += d.length();
                        counts2[0]++;
                    }
                }
            }
            File d;
            // Each queued folder is taken once from the front; an unreadable subfolder is skipped
            // without stopping the walk.
            while (!deque.isEmpty()) {
                d = deque.removeFirst();
                File[] files1 = d.listFiles();
                if (files1 == null) continue;
                for (File f : files1) {
                    if (f.isDirectory()) {
                        deque.add(f);
                    } else {
                        String name = f.getName().toLowerCase();
                        // Same image and video tests as for top-level files.
                        if (name.toLowerCase().endsWith(".jpg") || name.endsWith(".png") ||
                                name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp") || name.endsWith(".jpeg")) {
                            s = "" + f.getAbsolutePath();
                            MediaItem image = new MediaItem();
                            image.file = f;
                            // collect the file
                            media1.add(image);
                            sizes1[0] += f.length();
                            counts1[0]++;
                            String s1 = "" + sizes1;
                        }
                        if (name.toLowerCase().endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".wmv")
                                || name.endsWith(".mov") || name.endsWith(".avi") ||
                                name.endsWith(".vob") || name.endsWith(".mkv") || name.endsWith(".ts") || name.endsWith(".webm") || name.endsWith(".flv") || name.endsWith(".mpg")) {
                            s = "" + f.getAbsolutePath();
                            MediaItem video = new MediaItem();
                            video.file = f;
                            // collect the file
                            media2.add(video);
                            sizes2[0] += f.length();
                            counts2[0]++;
                        }
                    }
                }
            }
        }
    }
}
