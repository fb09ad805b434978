/*
 * Runs the tools tab. Each tool entry opens its own screen through its click listener, and the tab
 * also shows a storage summary and a scroll hint arrow. On the first onResume with write-storage
 * permission, it reads used and total bytes of the root and external volumes. It then clears
 * SpaceAnlysisActivity's done flags and starts the picture, audio, video and app-size scans. The
 * audio scan shown here sets musicDone and calls updateStorageInfo, which draws the category
 * breakdown only once all four flags are set. Later resumes compare the static totals with cached
 * copies and redraw only when one has changed.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.base.view.FlexibleScrollView;
import com.lorlebex.antivirus.base.view.MaterialRippleLayoutNowShrink;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.notification.JunkOkGood;
import com.lorlebex.antivirus.notification.activity.NotificationGuideActivity;
import com.lorlebex.antivirus.notification.activity.NotificationListActivity;
import com.lorlebex.antivirus.storage.activity.SpaceAnlysisActivity;
import com.lorlebex.antivirus.storage.filter.entity.AudioFile;
import com.lorlebex.antivirus.storage.view.SpacePercentView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.litepal.LitePalApplication;

public class ToolsFragment extends Fragment {

    public LinearLayout deviceInfoLayout;
    public LinearLayout adWallLayout;
    public LinearLayout similarLayout;
    public LinearLayout appManagerLayout;
    public LinearLayout bigFileLayout;
    public LinearLayout shortcutLayout;
    public LinearLayout batteryLayout;
    public LinearLayout notificationCleanerLayout;
    public LinearLayout shortcutDesktopLayout;
    public LinearLayout cpuCoolerLayout;

    /**
     * This entry is shown only from API 18; onCreateView sets its visibility.
     */
    public MaterialRippleLayoutNowShrink notificationRippleLayout;

    /**
     * Receives the total, per-category and other sizes in kilobytes from updateStorageInfo.
     */
    public SpacePercentView spacePercentView;
    public TextView spaceText;
    public View storageFrame;

    public TextView percentText;
    public View storageBarOne;
    public View storageBarTwo;
    /**
     * Set in onAttach. The scan calls cast it to FragmentActivity, so the host must be one.
     */
    public Context context;
    /**
     * Hint arrow that onResume shows only when the content is at least as tall as the visible area
     * and the scroll view is at the top.
     */
    public LinearLayout arrowLayout;
    public FlexibleScrollView mainScrollView;
    public Disposable subscription;
    /**
     * Once true, onResume never runs the full storage scan again for this instance. Later calls only
     * compare the cached totals.
     */
    public boolean storagePermissionGranted;

    /**
     * Copies of SpaceAnlysisActivity's static totals. Go by the assignments in onResume:
     * cachedFourthSize holds the video count, cachedFifthSize the app size and cachedSixthSize the
     * app count.
     */
    public long cachedFirstSize = 0;
    public long cachedFirstCount = 0;
    /**
     * Unlike the other cached fields, these audio totals are also written by loadAudioFiles. After
     * the first scan they already equal musicSize and musicCount.
     */
    public long audioTotalSize = 0;
    public long audioTotalCount = 0;
    public long cachedThirdSize = 0;
    public long cachedFourthSize = 0;
    public long cachedFifthSize = 0;
    public long cachedSixthSize = 0;
    /**
     * Extra pixel height added to the 620dp content height in onResume. It is 150dp while the storage
     * section is shown and 0 while it is hidden.
     */
    public float bufferHeight = 0;

    // Static entry points used by the helper listener classes.
    public static void launchNotificationPage(ToolsFragment fragment) {
        fragment.openNotificationPage();
    }

    public static void refreshStorageInfo(ToolsFragment fragment) {
        fragment.updateStorageInfo();
    }

    /**
     * Sums every audio file across all groups that CommonUtils.loadAudios returns. The callback
     * zeroes both the static music totals and this fragment's copies first, so a second delivery
     * replaces the sums instead of adding to them. Example: groups holding files of 3, 2 and 5 MB
     * give musicSize 10 MB and musicCount 3.
     */
    public void loadAudioFiles() {
        CommonUtils.loadAudios((FragmentActivity) context, new LoadCallback<AudioFile>() {
            @Override
            public void onLoaded(List<AudioGroup<AudioFile>> list) {
                ((FragmentActivity) context).getSupportLoaderManager().destroyLoader(2);
                // Loader id 2 is destroyed as soon as results arrive, so this callback receives no
                // further deliveries.
                SpaceAnlysisActivity.musicSize = 0;
                SpaceAnlysisActivity.musicCount = 0;
                AudioFile audioFile;
                audioTotalSize = 0;
                audioTotalCount = 0;
                for (int i = 0; i < list.size(); i++) {
                    List<AudioFile> audioFileList = list.get(i).files;
                    for (int j = 0; j < audioFileList.size(); j++) {
                        audioFile = audioFileList.get(j);
                        SpaceAnlysisActivity.musicSize += audioFile.size;
                        SpaceAnlysisActivity.musicCount++;
                        audioTotalSize+=audioFile.size;
                        audioTotalCount++;
                    }
                }
                // musicDone has to be set before updateStorageInfo runs, because that method does
                // nothing until all four done flags are true.
                SpaceAnlysisActivity.musicDone = true;
                updateStorageInfo();
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the app-size subscription from onResume to cancelIfPending. The field is still null if
        // onResume never started the scan.
        AppUtils2.cancelIfPending(this.subscription);
    }

    /**
     * Runs either the one-time scan or the change check, then decides on every resume whether the
     * scroll hint is needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!storagePermissionGranted) {
            // Without the permission, the storage section is hidden and bufferHeight is cleared.
            // The check repeats on each resume until the permission is granted.
            if (AppUtils2.hasPermissions(context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                storagePermissionGranted = true;
                long totalBlocks = 0;
                long freeBlocks = 0;
                long blockSize = 0;
                File file = Environment.getRootDirectory();
                StatFs statFs = new StatFs(file.getPath());

                // From API 18 the long-returning StatFs getters are used; older releases offer
                // only the int versions.
                if(Build.VERSION.SDK_INT >= 18) {
                    blockSize = statFs.getBlockSizeLong();
                    totalBlocks = statFs.getBlockCountLong();
                    freeBlocks = statFs.getAvailableBlocksLong();
                } else {
                    blockSize = statFs.getBlockSize();
                    totalBlocks = statFs.getBlockCount();
                    freeBlocks = statFs.getAvailableBlocks();
                }

                long totalBlocksSD = 0;
                long freeBlocksSD = 0;
                long blockSizeSD = 0;



                // The external figures stay 0 when storage is not mounted or StatFs throws, so the
                // totals then cover the root volume alone.
                try {
                    if ("mounted".equals(Environment.getExternalStorageState())) {
                        file = Environment.getExternalStorageDirectory();
                        statFs = new StatFs(file.getPath());
                        if(Build.VERSION.SDK_INT >= 18) {
                            blockSizeSD = statFs.getBlockSizeLong();
                            totalBlocksSD = statFs.getBlockCountLong();
                            freeBlocksSD = statFs.getAvailableBlocksLong();
                        } else {
                            blockSizeSD = statFs.getBlockSize();
                            totalBlocksSD = statFs.getBlockCount();
                            freeBlocksSD = statFs.getAvailableBlocks();
                        }
                    }

                } catch (Exception e) {
                    Logger2.logException(e);
                }
                // Example: 1,000,000 blocks of 4096 bytes with 250,000 free give 4,096,000,000
                // total bytes and 3,072,000,000 used bytes.
                long totalInternalSize = totalBlocks * blockSize;
                long totalExternalSize = totalBlocksSD * blockSizeSD;
                long totalSize = totalInternalSize + totalExternalSize;

                long usedInternalSize = (totalBlocks-freeBlocks) * blockSize;
                long usedExternalSize = (totalBlocksSD-freeBlocksSD) * blockSizeSD;
                long usedSize = usedInternalSize + usedExternalSize;
                String stat = AppUtils2.formatFileSize(usedSize) + " / " + AppUtils2.formatFileSize(totalSize);
                // The percentage is truncated, not rounded: 3,072,000,000 of 4,096,000,000 shows
                // "75". A total of 0 makes the division NaN, and the int cast turns that into 0.
                double tempp = usedSize;
                double tempp2 = totalSize;
                tempp = tempp / tempp2;
                tempp *= 100;
                spaceText.setText(stat);
                percentText.setText(((int) tempp)+"");
                // The flags are cleared before any scan starts, so updateStorageInfo waits for
                // this round of results rather than accepting flags left from an earlier one.
                SpaceAnlysisActivity.picturesDone = false;
                SpaceAnlysisActivity.musicDone = false;
                SpaceAnlysisActivity.videosDone = false;
                SpaceAnlysisActivity.appsDone = false;
                // The picture and video callbacks receive this fragment, as the app-size
                // subscriber does below.
                CommonUtils.loadImages((FragmentActivity) context, new ImageScanCallback(this));
                loadAudioFiles();
                CommonUtils.loadVideos((FragmentActivity) context, new VideoLoadCallback(this));

                // App sizes are computed by AppSizeCalculator and delivered to ResultCallback2.
                // The handle is kept so that onDestroy can pass it on.
                subscription = Flowable.create(new AppSizeCalculator(this), BackpressureStrategy.LATEST)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultCallback2(this));

                storageFrame.setVisibility(View.VISIBLE);
                storageBarOne.setVisibility(View.VISIBLE);
                storageBarTwo.setVisibility(View.VISIBLE);
                bufferHeight = AppUtils2.dpToPx(150);

            } else {
                bufferHeight = 0;
                storageFrame.setVisibility(View.GONE);
                storageBarOne.setVisibility(View.GONE);
                storageBarTwo.setVisibility(View.GONE);
            }

        } else {

            // Any one of the eight values differing from its static triggers a copy of all eight
            // and a redraw. When they all match, nothing is redrawn.
            if(cachedFirstSize != SpaceAnlysisActivity.pictureSize || cachedFirstCount != SpaceAnlysisActivity.pictureCount || audioTotalSize != SpaceAnlysisActivity.musicSize || audioTotalCount != SpaceAnlysisActivity.musicCount ||
                    cachedThirdSize != SpaceAnlysisActivity.videoSize || cachedFourthSize != SpaceAnlysisActivity.videoCount || cachedFifthSize != SpaceAnlysisActivity.appSize || cachedSixthSize != SpaceAnlysisActivity.appCount) {
                cachedFirstSize = SpaceAnlysisActivity.pictureSize;
                cachedFirstCount = SpaceAnlysisActivity.pictureCount;
                audioTotalSize = SpaceAnlysisActivity.musicSize;
                audioTotalCount = SpaceAnlysisActivity.musicCount;
                cachedThirdSize = SpaceAnlysisActivity.videoSize;
                cachedFourthSize = SpaceAnlysisActivity.videoCount;
                cachedFifthSize = SpaceAnlysisActivity.appSize;
                cachedSixthSize = SpaceAnlysisActivity.appCount;
                updateStorageInfo();
            }

        }


        // The expected content height is 620dp plus bufferHeight. Example: with dpToPx(620) at
        // 1860 and bufferHeight at 450, this is 2310.
        int fixedScrollHeight = (int) (AppUtils2.dpToPx(620)+bufferHeight);
        int statusBarHeight = CommonUtils.getStatusBarHeight(getContext());
        int maxScrollHeight;
        int screenHeight = ScreenUtils.getScreenHeight(LitePalApplication.getContext());
        // From API 21 the status bar is subtracted because onCreateView sizes v_buffer to the status bar
        // height.
        if(Build.VERSION.SDK_INT >= 21) {
            // Visible height is the screen minus 94.5dp, minus the status bar as well on API 21
            // and later. Example: a 1920px screen with a 72px status bar and dpToPx(94.5f) at
            // 283.5 gives 1564.5, cast to 1564.
            maxScrollHeight = (int) ((screenHeight-statusBarHeight) - AppUtils2.dpToPx(94.5f));
        } else {
            maxScrollHeight = (int) ((screenHeight) - AppUtils2.dpToPx(94.5f));
        }

        String test = fixedScrollHeight+"|||"+maxScrollHeight+"||"+AppUtils2.dpToPx(620)+"||"+bufferHeight;
        // In the example, 2310 is at least 1564, so this branch is taken. The arrow is shown only
        // if the view has not been scrolled. A new listener replaces the old one on every resume
        // in either branch.
        if(fixedScrollHeight >= maxScrollHeight) {
            if(mainScrollView.getScrollY() == 0) {
                arrowLayout.setVisibility(View.VISIBLE);
            }
            mainScrollView.setScrollViewListener(new ScrollListenerOn(this));
        } else {
            arrowLayout.setVisibility(View.GONE);
            mainScrollView.setScrollViewListener(new ScrollListenerOff(this));

        }


    }


    /**
     * Routes by notification access state. With access and the cleaner switch on, it opens the
     * list. With access and the switch off, it opens the guide with "from" set to
     * menu_notification. Without access, it opens the guide with no extra. Any exception from the
     * checks or startActivity is caught and ignored.
     */
    public final void openNotificationPage() {
        try {
            if (JunkOkGood.isAccessEnabled(MyApplication.context)) {
                if (AppSettings.getInstance().preferences.getBoolean("notification_cleaner_switch_key", false)) {
                    startActivity(new Intent(MyApplication.context, NotificationListActivity.class));
                } else {
                    Intent intent = new Intent(MyApplication.context, NotificationGuideActivity.class);
                    intent.putExtra("from", "menu_notification");
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(MyApplication.context, NotificationGuideActivity.class));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onResume and loadAudioFiles cast this stored context to FragmentActivity for the
        // loaders, so it must be set before they run.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = layoutInflater.inflate(R.layout.fragment_main_tools, container, false);

        deviceInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_device_info);
        adWallLayout = (LinearLayout) rootView.findViewById(R.id.ll_ad_wall);
        similarLayout = (LinearLayout) rootView.findViewById(R.id.ll_similar);
        appManagerLayout = (LinearLayout) rootView.findViewById(R.id.ll_app_manager);
        bigFileLayout = (LinearLayout) rootView.findViewById(R.id.ll_bigfile);
        shortcutLayout = (LinearLayout) rootView.findViewById(R.id.ll_shortcut);
        batteryLayout = (LinearLayout) rootView.findViewById(R.id.ll_battery);
        notificationCleanerLayout = (LinearLayout) rootView.findViewById(R.id.ll_notification_cleaner);
        shortcutDesktopLayout = (LinearLayout) rootView.findViewById(R.id.ll_shortcut_desktop);
        cpuCoolerLayout = (LinearLayout) rootView.findViewById(R.id.ll_cpucooler);
        notificationRippleLayout = (MaterialRippleLayoutNowShrink) rootView.findViewById(R.id.mv_notification);

        // Gives v_buffer the status bar height, matching the subtraction in onResume.
        if(Build.VERSION.SDK_INT >= 21) {
            View buffer = (View) rootView.findViewById(R.id.v_buffer);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(context));
            buffer.setLayoutParams(params);
        }

        spacePercentView = (SpacePercentView) rootView.findViewById(R.id.spv);
        spaceText = (TextView) rootView.findViewById(R.id.tv_space);
        storageFrame = rootView.findViewById(R.id.fl_storage);
        percentText = rootView.findViewById(R.id.tv_percent);
        storageBarOne = rootView.findViewById(R.id.v_storage_1);
        storageBarTwo = rootView.findViewById(R.id.v_storage_2);
        arrowLayout = (LinearLayout) rootView.findViewById(R.id.ll_arrow);
        mainScrollView = (FlexibleScrollView) rootView.findViewById(R.id.fsv_main);



        if(Build.VERSION.SDK_INT >= 18) {
            notificationRippleLayout.setVisibility(View.VISIBLE);
        } else {
            notificationRippleLayout.setVisibility(View.GONE);
        }

        // Each click listener receives this fragment rather than holding its own state.
        bigFileLayout.setOnClickListener(new BigFileClickListener(this));

        deviceInfoLayout.setOnClickListener(new DeviceInfoClickListener(this));

        batteryLayout.setOnClickListener(new BatteryClickListener(this));

        appManagerLayout.setOnClickListener(new AppManagerButtonListener(this));

        similarLayout.setOnClickListener(new SimilarClickListener(this));

        shortcutLayout.setOnClickListener(new ShortcutClickListener(this));

        notificationCleanerLayout.setOnClickListener(new NotificationCleanerClickListener(this));

        adWallLayout.setOnClickListener(new AdWallClickListener(this));

        shortcutDesktopLayout.setOnClickListener(new ShortcutDesktopClickListener(this));

        storageFrame.setOnClickListener(new StorageClickListener(this));

        cpuCoolerLayout.setOnClickListener(new CoolerClickListener(this));

        return rootView;
    }

    /**
     * Draws the full breakdown only once all four scans report done; earlier calls return without
     * any effect. It reads both volumes again in the same way as onResume, so the text also
     * reflects any change since then.
     */
    public final void updateStorageInfo() {
        if(SpaceAnlysisActivity.appsDone && SpaceAnlysisActivity.videosDone && SpaceAnlysisActivity.musicDone && SpaceAnlysisActivity.picturesDone) {
            // Sum of the picture, music, video and app sizes, in the same unit as those statics;
            // it is divided by 1024 below.
            long totalMediaSizeKB = SpaceAnlysisActivity.pictureSize + SpaceAnlysisActivity.musicSize + SpaceAnlysisActivity.videoSize + SpaceAnlysisActivity.appSize;
            long totalBlocks = 0;
            long freeBlocks = 0;
            long blockSize = 0;
            File file = Environment.getRootDirectory();
            StatFs statFs = new StatFs(file.getPath());

            if(Build.VERSION.SDK_INT >= 18) {
                blockSize = statFs.getBlockSizeLong();
                totalBlocks = statFs.getBlockCountLong();
                freeBlocks = statFs.getAvailableBlocksLong();
            } else {
                blockSize = statFs.getBlockSize();
                totalBlocks = statFs.getBlockCount();
                freeBlocks = statFs.getAvailableBlocks();
            }

            long totalBlocksSD = 0;
            long freeBlocksSD = 0;
            long blockSizeSD = 0;



            try {
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    file = Environment.getExternalStorageDirectory();
                    statFs = new StatFs(file.getPath());
                    if(Build.VERSION.SDK_INT >= 18) {
                        blockSizeSD = statFs.getBlockSizeLong();
                        totalBlocksSD = statFs.getBlockCountLong();
                        freeBlocksSD = statFs.getAvailableBlocksLong();
                    } else {
                        blockSizeSD = statFs.getBlockSize();
                        totalBlocksSD = statFs.getBlockCount();
                        freeBlocksSD = statFs.getAvailableBlocks();
                    }
                }

            } catch (Exception e) {
                Logger2.logException(e);
            }
            // If external storage is not mounted, its figures are 0 and every total below covers
            // the root volume alone.
            long totalInternalSize = totalBlocks * blockSize;
            long totalExternalSize = totalBlocksSD * blockSizeSD;
            long totalSize = totalInternalSize + totalExternalSize;


            long usedInternalSize = (totalBlocks-freeBlocks) * blockSize;
            long usedExternalSize = (totalBlocksSD-freeBlocksSD) * blockSizeSD;
            long usedSize = usedInternalSize + usedExternalSize;

            // Kilobyte values pass through float before the long cast. Example: a totalSize of
            // 64,000,000,000 bytes gives 62,500,000. The "other" figure is usedSize/1024 minus
            // totalMediaSizeKB/1024, each truncated separately.
            long totalRealSizeKB = (long) ((totalSize*1.0f)/1024);
            long otherRealSizeKB = ((long) ((usedSize*1.0f)/1024)) - ((long) ((totalMediaSizeKB*1.0f)/1024));

            long totalStorage = totalExternalSize + totalInternalSize;

            // Despite the name, this holds used bytes, the same formula as usedSize, so the text
            // matches what onResume shows.
            long availableStorage = ((totalBlocks-freeBlocks) * blockSize) + ((totalBlocksSD-freeBlocksSD) * blockSizeSD);
            String stat = AppUtils2.formatFileSize(availableStorage) + " / " + AppUtils2.formatFileSize(totalStorage);
            double percent = availableStorage;
            double total = totalStorage;
            percent = percent / total;
            percent *= 100;
            spaceText.setText(stat);
            percentText.setText(((int) (percent))+"");
            // The argument order is total, pictures, music, videos, apps, other. Every category
            // except other is its static divided by 1024.
            spacePercentView.setSpaceSizes(totalRealSizeKB, (long) ((SpaceAnlysisActivity.pictureSize*1.0f)/1024), (long) ((SpaceAnlysisActivity.musicSize*1.0f)/1024), (long) ((SpaceAnlysisActivity.videoSize*1.0f)/1024), (long) ((SpaceAnlysisActivity.appSize*1.0f)/1024), otherRealSizeKB);
        }
    }


}
