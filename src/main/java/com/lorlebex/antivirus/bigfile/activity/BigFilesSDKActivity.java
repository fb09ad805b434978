/*
 * Scans storage for large files through a clean SDK and lists them for selection. initView wires
 * the views, starts the magnifier animation, calls prepareScan and installs a scroll listener that
 * slides the bottom lockButton out of view and back. prepareScan either shows cached results when
 * the static scanFinished flag is set, or resets the static totals and initializes the SDK, whose
 * success callback configures size limits and calls startScan. Found files are accumulated into
 * static fields, while a 100 ms ticker refreshes the scanning text until scanFinished turns true
 * and showScanResult builds the list. Because the results are static, a later instance of this
 * screen reuses them instead of scanning again.
 */
package com.lorlebex.antivirus.bigfile.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.bigfile.view.DynamicHeadRecyclerView;
import com.lorlebex.antivirus.bigfile.view.MagnifyingGlassView;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.view.CustomFontTextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppUtils2;
import unnamed.BaseActivity3;
import unnamed.BigFileAdapter;
import unnamed.BigFileItem;
import unnamed.BigFileItemSource;
import unnamed.BigFileScanCallback;
import unnamed.BigFilesClickListener;
import unnamed.CleanSdk;
import unnamed.CleanSdkImpl;
import unnamed.CleanSdkInitListener;
import unnamed.CleanSdkLoader;
import unnamed.FinishClickListener2;
import unnamed.FileScanTask;
import unnamed.ItemSpaceDecoration;
import unnamed.LockTouchListener;
import unnamed.RecyclerAdapter;
import unnamed.ResultCallback3;
import unnamed.ResultCallback5;
import unnamed.ScanResultStore;
import unnamed.SdkRegion;
import unnamed.StatusBarHelper;

public class BigFilesSDKActivity extends BaseActivity3 {

    public FrameLayout rightIcon;

    public MagnifyingGlassView magnifyingGlass;
    public DynamicHeadRecyclerView recyclerView;
    public BigFileAdapter adapter;
    public TextView lockButton;
    public TextView scanNowText;
    public CustomFontTextView freshText;
    public FrameLayout previewLayout;

    public LinearLayout noFilesLayout;

    /**
     * Running totals of scroll distance in pixels: upScrollOffset gathers negative dy and
     * downScrollOffset positive dy, and each is reset to 0 when the other direction moves, so only
     * an uninterrupted run can cross the 30 px threshold.
     */
    public int upScrollOffset;
    public int downScrollOffset;
    //footer是否已隐藏
    public boolean footerHidden;
    //footer当前是否可见
    public boolean footerVisible;
    //footer显示和隐藏的动画
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    public TextView storageText;
    public TextView numText;

    public FrameLayout headLayout;
    public int selectedCount;
    /**
     * Static, so the list and the two totals below outlive this activity; prepareScan clears them
     * only when it starts a new scan.
     */
    public static ArrayList<BigFileItem> scannedItems = new ArrayList<>();
    /**
     * Sum of file.size for every file reported by the scan, shown as whole megabytes.
     */
    public static long totalSize;
    public static long fileCount;
    /**
     * Adapter positions of the currently checked items, in the order they were checked.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    public Animation animation;
    public BigFileScanCallback scanListener;
    public CleanSdk cleanSdk;
    public Disposable scanTask;
    /**
     * Set to true only in onFinished; nothing in this class sets it back to false, so once a scan
     * completes, later calls to prepareScan go straight to showScanResult.
     */
    public static boolean scanFinished;

    public BigFilesSDKActivity() {
        // The footer starts out shown, so the first downward run past 30 px can hide it;
        // footerHidden stays false, so an upward run before that does nothing.
        footerVisible = true;
    }

    public final void updateSummary() {
        // Integer division truncates, e.g. 25,000,000 bytes / 1024 / 1024 = 23 (23.84 rounded
        // down).
        Long total = totalSize / 1024 / 1024;
        storageText.setText(total + "");
        numText.setText(getResources().getString(R.string.junk_clean_scan) + " " + ScanResultStore.currentPath);
        scanNowText.setText(getResources().getString(R.string.junk_clean_scan) + " " + ScanResultStore.currentPath);
    }

    public void setScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positive dy means a downward run; for example dy values of 12, 12 and 10 reach
                // 34 and hide the footer on the third event.
                if (dy > 0) {
                    downScrollOffset += dy;
                    upScrollOffset = 0;
                    // The footerVisible check makes the hide fire once per run, not on every later
                    // scroll event.
                    if (downScrollOffset > 30 && footerVisible) {
                        footerHidden = true;
                        footerVisible = false;
                        // The hide animator is created on first use and reused afterwards; a
                        // running show animation is cancelled first so the two do not both drive
                        // translationY.
                        if (hideAnimator == null) {
                            if (showAnimator != null && showAnimator.isRunning()) {
                                showAnimator.cancel();
                            }
                            // Slides lockButton from its resting place down by 100 dp over 300 ms.
                            hideAnimator = ObjectAnimator.ofFloat(lockButton, "TranslationY", 0, AppUtils2.dpToPx(100));
                            hideAnimator.setDuration(300);
                            hideAnimator.start();
                            animators.add(hideAnimator);
                        } else if (!hideAnimator.isRunning()) {
                            if (showAnimator != null && showAnimator.isRunning()) {
                                showAnimator.cancel();
                            }
                            hideAnimator.start();
                            animators.add(hideAnimator);
                        }
                    }
                } else {
                    // A dy of 0 also lands here and resets downScrollOffset.
                    upScrollOffset += dy;
                    downScrollOffset = 0;
                    // Requires footerHidden, so the show animation only follows an earlier hide.
                    if (upScrollOffset < -30 && footerHidden) {
                        footerHidden = false;
                        footerVisible = true;
                        if (showAnimator == null) {
                            if (hideAnimator != null && hideAnimator.isRunning()) {
                                hideAnimator.cancel();
                            }
                            // The reverse of the hide: from 100 dp below back to 0.
                            showAnimator = ObjectAnimator.ofFloat(lockButton, "TranslationY", AppUtils2.dpToPx(100), 0);
                            showAnimator.setDuration(300);
                            showAnimator.start();
                            animators.add(showAnimator);
                        } else if (!showAnimator.isRunning()) {
                            if (hideAnimator != null && hideAnimator.isRunning()) {
                                hideAnimator.cancel();
                            }
                            showAnimator.start();
                            animators.add(showAnimator);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            }
        });
    }

    /**
     * Builds a closed circle inside a 50 dp square whose corner is at (100 dp, 100 dp), then
     * animates a distance from 0 to the path length, about pi times 50 dp, every 2 seconds forever
     * with deceleration. Each frame moves the magnifying glass to the point at that distance along
     * the circle. Each call creates and starts a separate animator.
     */
    public void startMagnifierAnimation() {

        RectF rf = new RectF(AppUtils2.dpToPx(100), AppUtils2.dpToPx(100), AppUtils2.dpToPx(150), AppUtils2.dpToPx(150));
        Path path = new Path();
        path.addArc(rf, 0, 360);
        // 填充的画笔,采用默认色透明
        Paint pathPaint = new Paint();
        pathPaint.setColor(Color.TRANSPARENT);
        final PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, true);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,
                pathMeasure.getLength());
        valueAnimator.setDuration(2000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                magnifyingGlass.setVisibility(View.VISIBLE);
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // getPosTan writes x and y into magnifyingGlass.position, which must hold at least
                // two floats; the null tangent array skips the tangent.
                pathMeasure.getPosTan(value, magnifyingGlass.position, null);
                magnifyingGlass.postInvalidate();
            }
        });
        valueAnimator.start();
        animators.add(valueAnimator);
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop the magnifier, dispose the text ticker, then stop the SDK's file
        // scan and drop its callback reference.
        if (magnifyingGlass != null) {
            magnifyingGlass.cancelAnimation();
        }
        AppUtils2.cancelIfPending(scanTask);
        if (cleanSdk != null) {
            // The cast assumes the loader returned a CleanSdkImpl; any other CleanSdk type would
            // throw ClassCastException here.
            CleanSdkImpl sdkImpl = (CleanSdkImpl) cleanSdk;
            FileScanTask task = sdkImpl.scanTask;
            // Only a RUNNING task is cancelled; cancel(true) may interrupt its worker thread, and
            // the cancelled flag is set first.
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancelled = true;
                task.cancel(true);
            }
            if (sdkImpl.callback != null) {
                sdkImpl.callback = null;
            }
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but only when storage write permission is granted; it slides
        // lockButton up from 130 dp below to 0 over 500 ms.
        if (AppUtils2.hasPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE })) {
            ObjectAnimator child = ObjectAnimator.ofFloat(lockButton, "translationY", AppUtils2.dpToPx(130), 0).setDuration(500);
            child.start();
            animators.add(child);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_bigfiles_pick);

        // A failure to tint the status bar is swallowed so the rest of the layout still gets set
        // up.
        try {
            StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.main_blue));
        }
        catch (Exception e) {

        }

        ((TextView) findViewById(R.id.tv_name)).setText(getResources().getString(R.string.space_bigfiles));
        findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener2(this));

        previewLayout = (FrameLayout) findViewById(R.id.fl_pv);
        lockButton    = (TextView) findViewById(R.id.tv_lock);
        scanNowText   = (TextView) findViewById(R.id.tv_scan_now);
        magnifyingGlass = (MagnifyingGlassView) findViewById(R.id.mv_magnifyingglass);

        freshText = (CustomFontTextView) findViewById(R.id.cv_fresh);
        freshText.setTextColor(getResources().getColor(R.color.main_220));

        rightIcon = (FrameLayout) findViewById(R.id.right_icon);
        noFilesLayout = (LinearLayout) findViewById(R.id.no_bigFile);
        // Stays disabled until showScanResult enables it.
        rightIcon.setEnabled(false);
        rightIcon.setOnClickListener(new BigFilesClickListener(this));
        lockButton.setOnTouchListener(new LockTouchListener(this));

        storageText = (TextView) findViewById(R.id.tv_storage);
        numText = (TextView) findViewById(R.id.tv_num);

        recyclerView = (DynamicHeadRecyclerView) findViewById(R.id.rv_biefile_pick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        headLayout =  (FrameLayout) findViewById(R.id.fl_head);
        // headLayout is handed to the recycler view here; showScanResult makes it visible.
        recyclerView.setDynamicView(headLayout);
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter();
        recyclerView.setItemAnimator(recyclerAdapter);
        recyclerView.addItemDecoration(new ItemSpaceDecoration());


        // The views must be found before prepareScan, because with cached results it calls
        // showScanResult at once and touches them.
        startMagnifierAnimation();
        prepareScan();
        setScrollListener();
    }

    /**
     * Needs cleanSdk to be set, which onInitSuccess does before calling this.
     */
    public final void startScan() {
        scanListener = new BigFileScanCallback() {
            @Override
            public void onFileFound(BigFileItemSource file) {
                // Each reported file bumps the static count, adds its size and is wrapped as a
                // BigFileItem.
                fileCount ++;
                totalSize += file.size;
                scannedItems.add(new BigFileItem(file));
            }

            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onFinished() {
                scanFinished = true;  // mark scan is done

                showScanResult();
            }
        };
        ((CleanSdkImpl) cleanSdk).scan(scanListener);
        // refresh the scanning text every 100 ms on the main thread
        scanTask = Flowable.interval(100, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .takeUntil(new Predicate<Long>() {
                    @Override
                    public boolean test(Long value) {
                        // takeUntil passes on the tick where this returns true and then completes,
                        // so the text is refreshed once more after the flag flips.
                        return scanFinished;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback5<Long>() {
                    @Override
                    public void accept(Long value) {
                        scanNowText.setText(getResources().getString(R.string.junk_clean_scan) + " " + ScanResultStore.currentPath);
                    }
                });
    }

    public void prepareScan() {
        // The cached path reuses scannedItems and the totals without calling the SDK.
        if (scanFinished) {
            showScanResult();
        }
        else {
            // Reset before init so totals left by an earlier, cancelled scan are not added to the
            // new ones.
            fileCount = 0;
            totalSize = 0;
            scannedItems.clear();
            MyApplication application = MyApplication.instance;
            CleanSdkLoader.init(this, SdkRegion.INTL, new CleanSdkInitListener() {
                @Override
                public void onInitSuccess(CleanSdk sdk) {
                    cleanSdk = sdk;
                    CleanSdkImpl sdkImpl = (CleanSdkImpl) cleanSdk;
                    // 10 MB
                    sdkImpl.minFileSize = 10485760L;
                    // 10485760 is 10 × 1024 × 1024 bytes; the scan is also capped with scanLimit
                    // 70000.
                    sdkImpl.scanLimit = 70000;
                    startScan();
                }

                // An init error is ignored, so the preview stays on screen and rightIcon stays
                // disabled.
                @Override
                public void onInitError(int code) {
                }
            });
        }
    }

    /**
     * Switches from the scanning preview to the result list. It builds a fresh adapter each call,
     * and it adds to selectedCount rather than resetting it.
     */
    public void showScanResult() {
        headLayout.setVisibility(View.VISIBLE);
        numText.setVisibility(View.GONE);
        lockButton.setVisibility(View.VISIBLE);
        rightIcon.setEnabled(true);
        freshText.setTextColor(getResources().getColor(R.color.white));
        previewLayout.setVisibility(View.GONE);
        // The empty-state layout is only ever made visible here, never hidden again.
        if (scannedItems.size() == 0)
            noFilesLayout.setVisibility(View.VISIBLE);
        startMagnifierAnimation();
        adapter = new BigFileAdapter(this);
        adapter.checkListener = new ResultCallback3() {

            @Override
            public void onResult(boolean isChecked, Object fileItem, int position) {
                BigFileItem item = (BigFileItem) fileItem;
                if (isChecked) {
                    selectedCount ++;
                    // Checking an item increments the count and enables lockButton once at least
                    // one is selected; unchecking turns lockButton off when the count reaches 0.
                    if (getSelectedCount(BigFilesSDKActivity.this) >= 1) {
                        lockButton.setEnabled(true);
                        lockButton.setSelected(true);
                    }
                    selectedPositions.add(new Integer(position));
                } else {
                    selectedCount --;
                    if (getSelectedCount(BigFilesSDKActivity.this) == 0) {
                        lockButton.setEnabled(false);
                        lockButton.setSelected(false);
                    }
                    // Passing an Integer object selects ArrayList.remove(Object), which removes
                    // the first equal value rather than treating the position as an index.
                    selectedPositions.remove(new Integer(position));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Same truncating byte-to-MB conversion as updateSummary.
        Long total = totalSize / 1024 / 1024;
        storageText.setText(total + "");
        numText.setText(fileCount + " " + getResources().getString(R.string.space_similar_files_to));
        // Items already flagged as checked count toward selectedCount and enable lockButton; with
        // none, the button keeps its previous state.
        for (int i=0; i<scannedItems.size(); i++) {
            if (scannedItems.get(i).checked) {
                lockButton.setEnabled(true);
                lockButton.setSelected(true);
                selectedCount++;
            }
        }
    }

    /**
     * Static accessor for the instance's selectedCount, used by the check listener above.
     */
    public static int getSelectedCount(BigFilesSDKActivity activity) {
        return activity.selectedCount;
    }
}
