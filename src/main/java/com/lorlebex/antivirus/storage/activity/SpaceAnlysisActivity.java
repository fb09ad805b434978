/*
 * Drives the storage analysis screen. initView measures the system partition plus mounted external
 * storage and binds the views. It then either starts scans or redisplays cached results for
 * pictures, music, videos, apps, social apps, similar images and large files. Results live in
 * public static fields here and in SimilarSDKActivity and BigFilesSDKActivity, so totals and done
 * flags outlive the activity and let a later visit skip rescanning. Each scan's callback fills its
 * totals and calls the matching show method. The storage chart is drawn only once all four media
 * and app flags are set, and returning from a detail screen refreshes that card by request code.
 */
package com.lorlebex.antivirus.storage.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlebex.antivirus.appmanager.AppManagerActivity;
import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.bigfile.activity.BigFilesSDKActivity;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.similar.activity.SimilarSDKActivity;
import com.lorlebex.antivirus.storage.filter.entity.AudioFile;
import com.lorlebex.antivirus.storage.view.SpacePercentView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppUtils2;
import unnamed.AudioGroup;
import unnamed.BaseActivity3;
import unnamed.BigFileItem;
import unnamed.BigFileItemSource;
import unnamed.BigFileScanCallback;
import unnamed.CleanSdk;
import unnamed.CleanSdkImpl;
import unnamed.CleanSdkInitListener;
import unnamed.CleanSdkLoader;
import unnamed.CommonUtils;
import unnamed.ImageFile2;
import unnamed.LoadCallback;
import unnamed.Logger2;
import unnamed.PicSimilarInfo;
import unnamed.ResultCallback5;
import unnamed.ScanCallback2;
import unnamed.SdkRegion;

public class SpaceAnlysisActivity extends BaseActivity3 {

    public TextView percentText;
    public TextView spaceText;
    public SpacePercentView percentView;
    public ImageView similarImage1;
    public ImageView similarImage2;
    public ImageView similarImage3;
    public TextView similarScanText;
    public TextView duplicatedCountText;
    public TextView picSizeText;
    public TextView picCountText;
    public LinearLayout duplicatedLayout;
    public LinearLayout pictureLayout;
    public ImageView similarArrow;
    public ProgressBar similarProgress;
    public ProgressBar picProgress;
    public FrameLayout appFrame;
    public ProgressBar appProgress;
    public TextView appSizeText;
    public TextView appCountText;
    public LinearLayout appDownLayout;
    public TextView appDetailText;
    public FrameLayout musicFrame;
    public TextView musicSizeText;
    public ProgressBar musicProgress;
    public TextView musicCountText;
    public LinearLayout musicDownLayout;
    public TextView musicDetailText;
    public FrameLayout videoFrame;
    public TextView videoSizeText;
    public ProgressBar videoProgress;
    public TextView videoCountText;
    public LinearLayout videoDownLayout;
    public TextView videoDetailText;
    public FrameLayout bigFileFrame;
    public TextView bigFileSizeText;
    public ProgressBar bigFileProgress;
    public TextView bigFileCountText;
    public LinearLayout bigFileDownLayout;
    public TextView bigFileDetailText;
    public ImageView deepImage1;
    public ImageView deepImage2;
    public ImageView deepImage3;
    public ImageView deepImage4;
    public TextView deepCountText;
    public FrameLayout deepFrame;
    private List<String> list = new ArrayList<>();
    /**
     * Each show method sets its flag once its card is filled. Because the flags are static they
     * outlive this activity, and initView uses them to show cached totals instead of scanning
     * again. Nothing in this class resets them to false.
     */
    public static boolean appsDone = false;
    public static boolean videosDone = false;
    public static boolean musicDone = false;
    public static boolean picturesDone = false;

    /**
     * These are the byte totals and file counts written by the scan callbacks and read by the show
     * methods and updateStorageChart. Each callback zeroes its own pair before summing.
     */
    public static long appCount = 0;
    public static long appSize = 0;
    public static long videoCount = 0;
    public static long videoSize = 0;
    public static long musicCount = 0;
    public static long musicSize = 0;
    public static long pictureSize = 0;
    public static long pictureCount = 0;

    /**
     * The Clean SDK instance comes from CleanSdkLoader.init and stays null until initialisation
     * succeeds. For that reason scanBigFiles and startSimilarScan are only called from
     * onInitSuccess, and onDestroy checks for null before releasing it.
     */
    public CleanSdk scanner;
    public ScanCallback2 duplicateListener;
    public BigFileScanCallback bigFileListener;

    /**
     * This holds the handle to the app-size Flowable so that onDestroy can cancel it if the
     * background pass is still pending.
     */
    public Disposable scanSubscription;

    /**
     * The similar-image and large-file scans run together. If both finished flags from an earlier
     * pass are set, their cached results are only redisplayed. Otherwise all shared results in
     * both detail activities are cleared, the counter shows 0, and the SDK is initialised before
     * either scan starts.
     */
    public void startScan() {
        if (SimilarSDKActivity.scanFinished && BigFilesSDKActivity.scanFinished) {
            showSimilar();
            showBigFiles();
        } else {
            SimilarSDKActivity.similarGroups.clear();
            SimilarSDKActivity.otherGroups.clear();
            SimilarSDKActivity.totalSize = 0;
            SimilarSDKActivity.otherTotalSize = 0;
            SimilarSDKActivity.groupCount = 0;
            SimilarSDKActivity.switchChecked = false;
            SimilarSDKActivity.totalFileSize = 0;
            SimilarSDKActivity.totalFileCount = 0;
            // The zeroed count is shown at once so the card does not keep a stale figure while the
            // new scan runs.
            duplicatedCountText.setText(SimilarSDKActivity.totalFileCount + " " + getResources().getString(R.string.space_sum_pic_duplicate));

            BigFilesSDKActivity.fileCount = 0;
            BigFilesSDKActivity.totalSize = 0;
            BigFilesSDKActivity.scannedItems.clear();
            CleanSdkLoader.init(SpaceAnlysisActivity.this, SdkRegion.INTL, new CleanSdkInitListener() {
                @Override
                public void onInitSuccess(CleanSdk sdk) {
                    // scanner must be assigned before the two scan calls below, since both cast it
                    // and call scan on it. minFileSize is set to 10 * 1024 * 1024 = 10,485,760
                    // bytes.
                    scanner = sdk;
                    ((CleanSdkImpl) scanner).scanLimit = 70000;
                    ((CleanSdkImpl) scanner).minFileSize = 10 * 1024 * 1024;
                    scanBigFiles();
                    startSimilarScan();

                }

                @Override
                public void onInitError(int i) {

                }
            });
        }
    }

    /**
     * Registers a listener for similar groups. For each group reported, it adds every image's size
     * and a count of one per image to SimilarSDKActivity's totals, stores the group and refreshes
     * the running count. onFinished hands over to showSimilar. An initialised scanner is required.
     */
    public final void startSimilarScan() {
        duplicateListener = new ScanCallback2() {
            @Override
            public void onGroupFound(PicSimilarInfo info) {
                // The count is of images, not groups: a group of 3 images of 1,000 bytes each
                // raises totalFileCount by 3 and totalFileSize by 3,000.
                for (int i = 0; i < info.list.size(); i++) {
                    ImageFile2 imageFile = info.list.get(i);
                    SimilarSDKActivity.totalFileSize += imageFile.size;
                    SimilarSDKActivity.totalFileCount++;
                }
                SimilarSDKActivity.similarGroups.add(info);
                duplicatedCountText.setText(SimilarSDKActivity.totalFileCount + " " + getResources().getString(R.string.space_sum_pic_duplicate));
            }

            @Override
            public void onFinished() {
                showSimilar();
            }

            @Override
            public void onProgress(int i) {
            }
        };
        ((CleanSdkImpl) scanner).scan(duplicateListener, 1);
    }

    /**
     * PictureScanCallback receives the result, recomputes the picture totals and then calls
     * showPictures and updateStorageChart.
     */
    public final void scanPictures() {
        CommonUtils.loadImages(this, new PictureScanCallback(this));
    }

    /**
     * Follows the same pattern as the picture and video callbacks, written inline. It drops loader
     * 2, zeroes the music totals, sums every file's size across all groups, then fills the card
     * and tries to draw the chart.
     */
    public void scanMusic() {
        CommonUtils.loadAudios(this, new LoadCallback<AudioFile>() {
            @Override
            public void onLoaded(List<AudioGroup<AudioFile>> groups) {
                getSupportLoaderManager().destroyLoader(2);
                // Zeroing first means a rescan after request 3155 replaces the earlier totals
                // rather than adding to them.
                musicSize = 0;
                musicCount = 0;

                final int dirLen = groups.size();
                for (int i = 0; i < dirLen; i++) {
                    List<AudioFile> audioFiles = groups.get(i).files;
                    for (int j = 0; j < audioFiles.size(); j++) {
                        musicSize += audioFiles.get(j).size;
                        musicCount++;
                    }
                }
                showMusic();
                updateStorageChart();
            }
        });

    }

    /**
     * VideoScanCallback fills videoSize and videoCount, then calls showVideos and
     * updateStorageChart.
     */
    public final void scanVideos() {
        CommonUtils.loadVideos(this, new VideoScanCallback(this));
    }

    /**
     * Each large file found increments BigFilesSDKActivity.fileCount, adds its size to totalSize
     * and is wrapped as a BigFileItem in scannedItems. Completion calls showBigFiles, and like the
     * similar scan this needs an initialised scanner.
     */
    public final void scanBigFiles() {
        bigFileListener = new BigFileScanCallback() {
            @Override
            public void onFileFound(BigFileItemSource item) {
                BigFilesSDKActivity.fileCount++;
                BigFilesSDKActivity.totalSize += item.size;
                BigFilesSDKActivity.scannedItems.add(new BigFileItem(item));
            }

            @Override
            public void onFinished() {
                showBigFiles();
            }

            @Override
            public void onProgress(int i) {
            }
        };
        ((CleanSdkImpl) scanner).scan(bigFileListener);

    }

    /**
     * Sums the APK sizes of user-installed apps on an io thread, then delivers the result on the
     * main thread, where showApps and updateStorageChart touch the views.
     */
    public final void loadApps() {
        scanSubscription = Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) {
                // The totals are zeroed on the background thread before counting. If the count
                // throws, the exception is only logged and true is still emitted, so the card
                // shows whatever was counted up to that point.
                appSize = 0;
                appCount = 0;
                try {
                    synchronized (SpaceAnlysisActivity.this) {
                        PackageManager pm =
                                MyApplication.instance.getApplicationContext().getPackageManager();
                        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_META_DATA);
                        for (int i = 0; i < packages.size(); i++) {
                            synchronized (SpaceAnlysisActivity.class) {
                                PackageInfo packageInfo = packages.get(i);
                                // Only packages without the FLAG_SYSTEM bit are counted. Each one
                                // adds the on-disk length of its publicSourceDir APK file, so app
                                // data and caches are not part of appSize.
                                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                    File file = new File(packageInfo.applicationInfo.publicSourceDir);
                                    appSize += file.length();
                                    appCount++;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                }
                // A single value is emitted and onComplete is not called. The value only signals
                // that the totals are ready.
                emitter.onNext(Boolean.valueOf(true));
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback5<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        showApps();
                        updateStorageChart();
                    }
                });
    }

    /**
     * Matches installed packages against CommonUtils.getSocialAppPackages. The first four matches,
     * in the package manager's order, get their icons in deepImage1 to deepImage4, while
     * socialCount counts every match. For example, with six matches four icons are filled and the
     * text shows 6.
     */
    public void showSocialApps() {
        List<ImageView> iconlist = new ArrayList<>();
        iconlist.add(deepImage1);
        iconlist.add(deepImage2);
        iconlist.add(deepImage3);
        iconlist.add(deepImage4);
        try {
            final int flag = 0;
            PackageManager manager = getPackageManager();
            List<PackageInfo> packages = manager.getInstalledPackages(flag);
            ArrayList<String> deepSocialList = CommonUtils.getSocialAppPackages();

            int socialCount = 0;
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo info = packages.get(i);
                if (deepSocialList.contains(info.packageName)) {
                    socialCount++;
                    if (iconlist.size() != 0) {
                        ImageView imageView = iconlist.remove(0);
                        imageView.setImageDrawable(getResources().getDrawable(CommonUtils.getSocialAppIcon(info
                                .packageName)));
                    }
                }
            }
            // With no matches the whole card is hidden; otherwise it becomes a link to
            // SocialActivity. Any exception is logged and leaves the card as laid out.
            if (socialCount == 0) {
                deepFrame.setVisibility(View.GONE);
            } else {
                deepFrame.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (AppUtils2.isRepeatedClick(v.getId())) {
                            return;
                        }
                        Intent intent = new Intent(SpaceAnlysisActivity.this, SocialActivity.class);
                        startActivity(intent);
                    }
                });
            }
            deepCountText.setText(socialCount + " " + getString(R.string.space_small_app));
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Replaces the spinner with the formatted size. Only when at least one picture exists does the
     * card open GalleryRecyclerviewActivity under request 3154, whose return makes
     * onActivityResult reload the images. picturesDone is set in both cases, which lets the chart
     * draw and later visits skip the scan.
     */
    public final void showPictures() {
        String picSize = Formatter.formatShortFileSize(MyApplication.instance, pictureSize);
        picSizeText.setText(picSize);

        picSizeText.setVisibility(View.VISIBLE);
        picProgress.setVisibility(View.GONE);
        if (pictureCount == 0) {
            picCountText.setText(getString(R.string.space_no_file));
        } else {
            picCountText.setText(pictureCount + " " + getString(R.string.space_piece));
            pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils2.isRepeatedClick(v.getId())) {
                        return;
                    }
                    Intent intent;
                    intent = new Intent(SpaceAnlysisActivity.this, GalleryRecyclerviewActivity.class);
                    startActivityForResult(intent, 3154);

                }
            });
        }

        picturesDone = true;
    }

    /**
     * With no music, the detail line says there are no files, the lower row is hidden and the
     * frame shrinks to a fixed 105.5 dp height with an 8 dp top margin. Otherwise tapping the
     * frame opens MusicActivity under request 3155. showVideos, showApps and showBigFiles use the
     * same collapse-or-link rule.
     */
    public final void showMusic() {
        String musicSize2 = Formatter.formatShortFileSize(MyApplication.instance, musicSize);
        musicSizeText.setText(musicSize2);

        musicSizeText.setVisibility(View.VISIBLE);
        musicProgress.setVisibility(View.GONE);
        musicCountText.setText(musicCount + " " + getString(R.string.space_sum_music));
        if (musicCount == 0) {
            musicDetailText.setText(getResources().getString(R.string.space_no_file));
            musicDownLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params2 = new LinearLayout
                    .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtils2.dpToPx(105.5f));
            params2.topMargin = (int) AppUtils2.dpToPx(8);
            musicFrame.setLayoutParams(params2);
        } else {
            musicFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils2.isRepeatedClick(v.getId())) {
                        return;
                    }
                    Intent intent;
                    intent = new Intent(SpaceAnlysisActivity.this, MusicActivity.class);
                    startActivityForResult(intent, 3155);

                }
            });
        }
        musicDone = true;
    }

    /**
     * Video card: the same collapse-or-link logic as showMusic, using VideoActivity and request
     * 3156.
     */
    public final void showVideos() {

        String videoSize2 = Formatter.formatShortFileSize(MyApplication.instance, videoSize);
        videoSizeText.setText(videoSize2);

        videoSizeText.setVisibility(View.VISIBLE);
        videoProgress.setVisibility(View.GONE);
        videoCountText.setText(videoCount + " " + getString(R.string.space_small_video));
        if (videoCount == 0) {
            videoDetailText.setText(getResources().getString(R.string.space_no_file));
            videoDownLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params2 = new LinearLayout
                    .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtils2.dpToPx(105.5f));
            params2.topMargin = (int) AppUtils2.dpToPx(8);
            videoFrame.setLayoutParams(params2);
        } else {
            videoFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils2.isRepeatedClick(v.getId())) {
                        return;
                    }
                    Intent intent;
                    intent = new Intent(SpaceAnlysisActivity.this, VideoActivity.class);
                    startActivityForResult(intent, 3156);

                }
            });
        }
        videosDone = true;
    }


    /**
     * App card: the same collapse-or-link logic, using AppManagerActivity and request 3157.
     * onActivityResult reruns loadApps on return so the totals are recounted.
     */
    public final void showApps() {
        String appSize2 = Formatter.formatShortFileSize(MyApplication.instance, appSize);
        appCountText.setText(appCount + " " + getString(R.string.space_small_app));
        appSizeText.setText(appSize2);

        appSizeText.setVisibility(View.VISIBLE);
        appProgress.setVisibility(View.GONE);
        if (appCount == 0) {
            appDetailText.setText(getResources().getString(R.string.space_no_file));
            appDownLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params2 = new LinearLayout
                    .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtils2.dpToPx(105.5f));
            params2.topMargin = (int) AppUtils2.dpToPx(8);
            appFrame.setLayoutParams(params2);
        } else {
            appFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils2.isRepeatedClick(v.getId())) {
                        return;
                    }
                    Intent intent;
                    intent = new Intent(SpaceAnlysisActivity.this, AppManagerActivity.class);
                    startActivityForResult(intent, 3157);
                }
            });
        }

        appsDone = true;
    }

    /**
     * Marks the large-file scan finished first, which is what startScan checks to skip a rescan.
     * Unlike the other show methods it sets no done flag of this class, so it does not gate
     * updateStorageChart. The card links to BigFilesSDKActivity under request 3159.
     */
    public final void showBigFiles() {
        BigFilesSDKActivity.scanFinished = true;
        String bigfileSize2 = Formatter.formatShortFileSize(MyApplication.instance, BigFilesSDKActivity.totalSize);
        bigFileCountText.setText(BigFilesSDKActivity.fileCount + getString(R.string.space_sum_bigfiles));
        bigFileSizeText.setText(bigfileSize2);
        bigFileSizeText.setVisibility(View.VISIBLE);
        bigFileProgress.setVisibility(View.GONE);
        if (BigFilesSDKActivity.fileCount == 0) {
            bigFileDetailText.setText(getResources().getString(R.string.space_no_file));
            bigFileDownLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params2 = new LinearLayout
                    .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtils2.dpToPx(105.5f));
            params2.topMargin = (int) AppUtils2.dpToPx(8);
            bigFileFrame.setLayoutParams(params2);
        } else {
            bigFileFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils2.isRepeatedClick(v.getId())) {
                        return;
                    }
                    Intent intent;
                    intent = new Intent(SpaceAnlysisActivity.this, BigFilesSDKActivity.class);
                    startActivityForResult(intent, 3159);
                }
            });
        }
    }

    /**
     * Fills up to three thumbnails from the stored similar groups in order. The inner break only
     * leaves the current group, so later groups are still iterated but stop at once. For example,
     * with groups of 2 and 4 images, two thumbnails come from the first group and one from the
     * second.
     */
    public final void showSimilar() {
        String similarCount = SimilarSDKActivity.totalFileCount + "";
        if (SimilarSDKActivity.totalFileCount == 0) {
            similarScanText.setText(getString(R.string.space_no_file));
            similarScanText.setVisibility(View.VISIBLE);
            similarImage1.setVisibility(View.GONE);
            similarImage2.setVisibility(View.GONE);
            similarImage3.setVisibility(View.GONE);
        } else {
            Glide.get(this).clearMemory();
            LinkedList<ImageView> imageViews = new LinkedList<>();
            imageViews.add(similarImage1);
            imageViews.add(similarImage2);
            imageViews.add(similarImage3);
            Iterator<PicSimilarInfo> iterator1 = SimilarSDKActivity.similarGroups.iterator();
            for (; iterator1.hasNext(); ) {
                PicSimilarInfo group = iterator1.next();

                List<ImageFile2> imageFiles = group.list;
                for (ImageFile2 file : imageFiles) {
                    if (imageViews.size() != 0) {
                        ImageView imageView = imageViews.pollFirst();
                        // Thumbnails are requested with the application context, so Glide ties
                        // them to the application rather than this activity's lifecycle. Each
                        // image is center-cropped and cross-faded in.
                        RequestBuilder<Drawable> targetRef = Glide.with(MyApplication.instance)
                                .load(file.path)
                                .apply(new RequestOptions().centerCrop());

                        DrawableTransitionOptions options = new DrawableTransitionOptions();
                        options.crossFade();
                        targetRef.transition(options).into(imageView);

                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        break;
                    }
                }
            }
            similarScanText.setText("");

            duplicatedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils2.isRepeatedClick(v.getId())) {
                        return;
                    }

                    Intent intent = new Intent(SpaceAnlysisActivity.this, SimilarSDKActivity.class);
                    startActivityForResult(intent, 3158);
                }
            });
            SimilarSDKActivity.scanFinished = true;
        }
        similarArrow.setVisibility(View.VISIBLE);
        similarProgress.setVisibility(View.GONE);
        // The scan is marked finished even when no similar images were found, so startScan's check
        // counts it as done on a later visit.
        SimilarSDKActivity.scanFinished = true;
    }

    /**
     * Each detail screen's request code refreshes its card on return, whatever resultCode it
     * sends. Codes 3154 (images), 3155 (music), 3156 (videos) and 3157 (apps) trigger a rescan,
     * while 3158 (similar) and 3159 (large files) are only redisplayed from the shared results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3154:
                CommonUtils.loadImages(this, new PictureScanCallback(this));
                break;

            case 3155:
                scanMusic();
                break;

            case 3156:
                CommonUtils.loadVideos(this, new VideoScanCallback(this));
                break;
            case 3157:
                loadApps();
                break;
            case 3158:
                showSimilar();
                break;
            case 3159:
                showBigFiles();
                break;
            default:
                break;
        }
    }

    /**
     * Releases the SDK only if initialisation succeeded and cancels the app-size pass if it is
     * pending. The static totals are kept for the next visit.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanner != null) {
            ((CleanSdkImpl) scanner).release();
        }
        AppUtils2.cancelIfPending(scanSubscription);
    }

    /**
     * Order matters here: the layout is inflated and every view is bound before any show or scan
     * method runs, since they all write to these fields.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_spaceanalysis);
        setStatusBarColor(getResources().getColor(R.color.tab));
        // Total and used space combine the system partition (the root directory) with external
        // storage. API 18 and up use the long getters; earlier versions use the int ones.
        File path2 = Environment.getRootDirectory();
        StatFs sf2 = new StatFs(path2.getPath());
        long blockSize2, blockCount2, availCount2;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize2 = sf2.getBlockSizeLong();
            blockCount2 = sf2.getBlockCountLong();
            availCount2 = sf2.getAvailableBlocksLong();
        } else {
            blockSize2 = sf2.getBlockSize();
            blockCount2 = sf2.getBlockCount();
            availCount2 = sf2.getAvailableBlocks();
        }

        // The external figures stay 0 when storage is not mounted or StatFs fails, leaving only
        // the system partition in the totals.
        long blockSize3 = 0;
        long blockCount3 = 0;
        long availCount3 = 0;

        try {
            if (android.os.Environment.MEDIA_MOUNTED.equals(
                    android.os.Environment.getExternalStorageState())) {
                File path3 = Environment.getExternalStorageDirectory();
                StatFs sf3 = new StatFs(path3.getPath());
                if (Build.VERSION.SDK_INT >= 18) {
                    blockSize3 = sf3.getBlockSizeLong();
                    blockCount3 = sf3.getBlockCountLong();
                    availCount3 = sf3.getAvailableBlocksLong();
                } else {
                    blockSize3 = sf3.getBlockSize();
                    blockCount3 = sf3.getBlockCount();
                    availCount3 = sf3.getAvailableBlocks();
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        // Example: 4,096-byte blocks, 1,000,000 blocks and 250,000 available give a total of
        // 4,096,000,000 bytes and 3,072,000,000 bytes used.
        long total3 = blockSize3 * blockCount3;
        long used3 = blockSize3 * (blockCount3 - availCount3);
        long total2 = blockSize2 * blockCount2 + total3;
        long used2 = blockSize2 * (blockCount2 - availCount2) + used3;

        String spaceStr = AppUtils2.formatFileSize(used2) + " / "
                + AppUtils2.formatFileSize(total2);
        // The fraction used is shown as a truncated whole percent: 3,072,000,000 / 4,096,000,000 =
        // 0.75 gives 75. If total2 were 0, the double division gives NaN and the int cast shows 0.
        double value = used2 * 1.0d / total2;

        percentText = (TextView) findViewById(R.id.tv_percent);
        spaceText = (TextView) findViewById(R.id.tv_space);
        spaceText.setText(spaceStr);
        percentText.setText((int) (value * 100) + "");

        percentView = (SpacePercentView) findViewById(R.id.spv);
        picSizeText = (TextView) findViewById(R.id.tv_pic_size);
        duplicatedCountText = (TextView) findViewById(R.id.tv_duplicated_mun);

        similarImage1 = (ImageView) findViewById(R.id.iv_similar_1);
        similarImage2 = (ImageView) findViewById(R.id.iv_similar_2);
        similarImage3 = (ImageView) findViewById(R.id.iv_similar_3);
        similarScanText = (TextView) findViewById(R.id.tv_similar_scan);
        picCountText = (TextView) findViewById(R.id.tv_pic_mun);
        duplicatedLayout = (LinearLayout) findViewById(R.id.ll_duplicated);
        pictureLayout = (LinearLayout) findViewById(R.id.ll_picture);
        similarArrow = (ImageView) findViewById(R.id.iv_similar_arrow);

        similarProgress = (ProgressBar) findViewById(R.id.pb_similar_scanning);
        picProgress = (ProgressBar) findViewById(R.id.pb_similar_pic);

        appFrame = (FrameLayout) findViewById(R.id.fl_app);
        appProgress = (ProgressBar) findViewById(R.id.pb_similar_app);
        appSizeText = (TextView) findViewById(R.id.tv_app_size);
        appCountText = (TextView) findViewById(R.id.tv_app_mun);
        appDownLayout = (LinearLayout) findViewById(R.id.ll_down_app);
        appDetailText = (TextView) findViewById(R.id.tv_app_detail);

        musicFrame = (FrameLayout) findViewById(R.id.fl_music);
        musicSizeText = (TextView) findViewById(R.id.tv_music_size);
        musicProgress = (ProgressBar) findViewById(R.id.pb_music_app);
        musicCountText = (TextView) findViewById(R.id.tv_music_mun);
        musicDownLayout = (LinearLayout) findViewById(R.id.ll_down_music);
        musicDetailText = (TextView) findViewById(R.id.tv_music_detail);

        videoFrame = (FrameLayout) findViewById(R.id.fl_videos);
        videoSizeText = (TextView) findViewById(R.id.tv_videos_size);
        videoProgress = (ProgressBar) findViewById(R.id.pb_videos_app);
        videoCountText = (TextView) findViewById(R.id.tv_videos_mun);
        videoDownLayout = (LinearLayout) findViewById(R.id.ll_down_videos);
        videoDetailText = (TextView) findViewById(R.id.tv_videos_detail);

        bigFileFrame = (FrameLayout) findViewById(R.id.fl_bigfile);
        bigFileSizeText = (TextView) findViewById(R.id.tv_bigfile_size);
        bigFileProgress = (ProgressBar) findViewById(R.id.pb_bigfile_app);
        bigFileCountText = (TextView) findViewById(R.id.tv_bigfile_mun);
        bigFileDownLayout = (LinearLayout) findViewById(R.id.ll_down_bigfile);
        bigFileDetailText = (TextView) findViewById(R.id.tv_bigfile_detail);

        deepImage1 = (ImageView) findViewById(R.id.iv_deep_1);
        deepImage2 = (ImageView) findViewById(R.id.iv_deep_2);
        deepImage3 = (ImageView) findViewById(R.id.iv_deep_3);
        deepImage4 = (ImageView) findViewById(R.id.iv_deep_4);
        deepCountText = (TextView) findViewById(R.id.tv_deep_mun);
        deepFrame = (FrameLayout) findViewById(R.id.fl_deep);

        // Each category is scanned only when its done flag is still false; otherwise the cached
        // static totals are shown directly.
        showSocialApps();
        if (!picturesDone)
            scanPictures();
        else
            showPictures();
        if (!musicDone)
            scanMusic();
        else
            showMusic();
        if (!videosDone)
            scanVideos();
        else
            showVideos();
        if (!appsDone)
            loadApps();
        else
            showApps();
        // This draws the chart only if all four flags were already set, meaning everything was
        // cached. Otherwise the last scan callback to finish draws it.
        updateStorageChart();
        // startScan comes after view binding because it writes duplicatedCountText.
        startScan();
    }

    /**
     * Called after each of the four media and app passes. It does nothing until all four flags are
     * set, then recomputes the disk totals the same way initView does and passes each category's
     * size to the percent view.
     */
    public final void updateStorageChart() {
        if (appsDone && videosDone && musicDone && picturesDone) {
            long mediaSize = (pictureSize + musicSize + videoSize);
            long appUsedSize = appSize + mediaSize;

            File path2 = Environment.getRootDirectory();
            StatFs sf2 = new StatFs(path2.getPath());
            long blockSize2, blockCount2, availCount2;
            if (Build.VERSION.SDK_INT >= 18) {
                blockSize2 = sf2.getBlockSizeLong();
                blockCount2 = sf2.getBlockCountLong();
                availCount2 = sf2.getAvailableBlocksLong();
            } else {
                blockSize2 = sf2.getBlockSize();
                blockCount2 = sf2.getBlockCount();
                availCount2 = sf2.getAvailableBlocks();
            }

            long blockSize3 = 0;
            long blockCount3 = 0;
            long availCount3 = 0;

            try {
                if (android.os.Environment.MEDIA_MOUNTED.equals(
                        android.os.Environment.getExternalStorageState())) {
                    File path3 = Environment.getExternalStorageDirectory();
                    StatFs sf3 = new StatFs(path3.getPath());
                    if (Build.VERSION.SDK_INT >= 18) {
                        blockSize3 = sf3.getBlockSizeLong();
                        blockCount3 = sf3.getBlockCountLong();
                        availCount3 = sf3.getAvailableBlocksLong();
                    } else {
                        blockSize3 = sf3.getBlockSize();
                        blockCount3 = sf3.getBlockCount();
                        availCount3 = sf3.getAvailableBlocks();
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }

            long total3 = blockSize3 * blockCount3;
            long used3 = blockSize3 * (blockCount3 - availCount3);
            long total2 = blockSize2 * blockCount2 + total3;
            long used2 = blockSize2 * (blockCount2 - availCount2) + used3;

            // Sizes in KB; "others" is the used space not taken by apps and media
            float all = (total2 * 1F / 1024);
            float picture = (pictureSize * 1F / 1024);
            float music = (musicSize * 1F / 1024);
            float videos = (videoSize * 1F / 1024);
            float app = (appSize * 1F / 1024);
            // Each side is truncated to whole KB before subtracting. For example, 2,048,000 bytes
            // used and 1,024,000 bytes of apps plus media give 2000 - 1000 = 1000 KB.
            long others = (long) (used2 * 1F / 1024) - (long) (appUsedSize * 1F / 1024);
            // The float KB values are cast to long, dropping fractions: 1,536 bytes is 1.5 KB and
            // becomes 1.
            percentView.setSpaceSizes((long) all, (long) picture, (long) music, (long) videos, (long) app, others);
        }
    }
}
