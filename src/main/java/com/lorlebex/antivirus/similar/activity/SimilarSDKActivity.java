/*
 * Screen that finds similar photos through a clean SDK and lists them in groups. initView wires
 * the views and calls initData, which either redisplays a scan already finished in this process,
 * since the scan state lives in static fields, or resets that state, initializes the SDK and, on
 * success, runs startScan. startScan registers a callback that stores each reported group and adds
 * its files to running totals, and it polls every 100 ms to show CurrentPath.path until
 * scanFinished is set. When the scan finishes, the totals are rebuilt through SimilarDataHelper
 * and the list and header are refreshed. onDestroy stops the polling and cancels a running SDK
 * task.
 */
package com.lorlebex.antivirus.similar.activity;

import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.similar.view.DynamicHeadRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppContext;
import unnamed.AppUtils2;
import unnamed.BaseActivity3;
import unnamed.CleanSdk;
import unnamed.CleanSdkInitListener;
import unnamed.CleanSdkLoader;
import unnamed.CurrentPath;
import unnamed.ImageFile2;
import unnamed.ItemSpaceDecoration;
import unnamed.PhotoSimilarityTask;
import unnamed.PicSimilarInfo;
import unnamed.ResultCallback5;
import unnamed.ScaleTouchListener;
import unnamed.ScanCallback2;
import unnamed.SdkRegion;
import unnamed.SimilarDataHelper;
import unnamed.SimilarGroupAdapter;
import unnamed.SimilarSwitchListener;

public class SimilarSDKActivity extends BaseActivity3 {

    public SimilarGroupAdapter adapter;
    public DynamicHeadRecyclerView recyclerView;
    public LinearLayout loadingLayout;
    public FrameLayout headLayout;
    public TextView storageText;
    public TextView numText;
    public Animation animation;
    public SwitchCompat switchView;
    public int scrollUpDistance;
    public int scrollDownDistance;
    public TextView nextButton;
    public boolean showButton = true;
    public boolean hidden;
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    //sdk related fields
    public static boolean switchChecked;
    /**
     * Static, so a finished scan survives leaving and re-entering the screen; initData tests it to
     * decide whether to rescan.
     */
    public static boolean scanFinished;
    /**
     * onGroupFound appends each reported group here, and setupList builds the adapter over this
     * same list object.
     */
    public static List<PicSimilarInfo> similarGroups = new ArrayList<>();
    public static List<PicSimilarInfo> otherGroups = new ArrayList<>();
    /**
     * totalSize and selectedSize feed refreshStats; initData zeroes them before a new scan.
     */
    public static long totalSize;
    public static long otherTotalSize;
    public static long selectedSize;
    public int scanProgress;
    public static int groupCount;
    public Disposable subscription;

    /**
     * Running byte and file counts over every image of every reported group, added to in
     * onGroupFound and zeroed by initData.
     */
    public static long totalFileSize = 0;
    public static long totalFileCount = 0;

    /**
     * Set only by a successful SDK init; the code casts it to AppContext to reach scanLimit, scan,
     * task and callback.
     */
    public CleanSdk scanTask;
    public ScanCallback2 scanListener;

    public void showResults() {
        // numText rotates in around the Y axis from 90 to 0 degrees over 200 ms, while the next
        // button and list replace the loading view.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(numText, "RotationY", 90, 0);
        animator1.setDuration(200);
        animator1.start();
        animators.add(animator1);

        nextButton.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    // slides the next button out when scrolling down and back in when scrolling up
    public void setupScrollListener() {

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Worked example: three downward scrolls of 12 px sum to 36 > 30, so the button
                // slides out on the third; a dy of 0 falls into the upward branch and resets
                // scrollDownDistance.
                if (dy > 0) {
                    scrollDownDistance += dy;
                    scrollUpDistance = 0;
                    if (scrollDownDistance > 30) {
                        if (showButton) {
                            hidden = true;
                            showButton = false;


                            // Any running reverse animation is cancelled first so two animators
                            // never drive translationY at once; a running one of the same kind is
                            // not restarted.
                            if (showAnimator == null) {
                                if (hideAnimator != null && hideAnimator.isRunning()) {
                                    hideAnimator.cancel();
                                }

                                showAnimator = ObjectAnimator.ofFloat(nextButton, "TranslationY", 0, AppUtils2.dpToPx(100));
                                showAnimator.setDuration(300);
                                showAnimator.start();
                                animators.add(showAnimator);
                            } else {
                                if (showAnimator.isRunning()) {

                                } else {
                                    if (hideAnimator != null && hideAnimator.isRunning()) {
                                        hideAnimator.cancel();
                                    }
                                    showAnimator.start();
                                    animators.add(showAnimator);
                                }
                            }
                        }

                    }

                } else {
                    scrollUpDistance += dy;
                    scrollDownDistance = 0;
                    // Upward dy is negative, so two scrolls of -20 reach -40, pass -30 and bring
                    // the button back if it was hidden.
                    if (scrollUpDistance < -30) {


                        if (hidden) {
                            hidden = false;
                            showButton = true;

                            if (hideAnimator == null) {
                                if (showAnimator != null && showAnimator.isRunning()) {
                                    showAnimator.cancel();
                                }

                                hideAnimator = ObjectAnimator.ofFloat(nextButton, "TranslationY", AppUtils2.dpToPx(100), 0);
                                hideAnimator.setDuration(300);
                                hideAnimator.start();
                                animators.add(hideAnimator);
                            } else {
                                if (hideAnimator.isRunning()) {

                                } else {
                                    if (showAnimator != null && showAnimator.isRunning()) {
                                        showAnimator.cancel();
                                    }
                                    hideAnimator.start();
                                    animators.add(hideAnimator);
                                }
                            }


                        }


                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

        });

    }

    public void refreshStats() {
        // Integer division truncates to whole megabytes, e.g. 3,200,000 / 1024 / 1024 gives 3.
        Long realTotal = totalSize / 1024 / 1024;
        storageText.setText("" + realTotal);

        // Until the scan finishes, numText is left to the polling stream, which writes the current
        // scan path into it.
        if (scanFinished) {
            String fullContent = selectedSize + " " + getResources().getString(com.lorlebex.antivirus.free.R.string.space_similar_files_to);
            String focus = selectedSize + "";
            SpannableString spannableString = AppUtils2.highlightText(fullContent, focus, 17, com.lorlebex.antivirus.free.R.color.text_grey);
            numText.setText(spannableString);
        }

        // A selection of zero disables the button and clears its selected look together.
        if (selectedSize != 0) {
            nextButton.setEnabled(true);
            nextButton.setSelected(true);
        } else {
            nextButton.setEnabled(false);
            nextButton.setSelected(false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Frees Glide's in-memory image cache when the screen goes away.
        Glide.get(this).clearMemory();

        // Ending the polling stream stops ticks from writing into numText after the activity is
        // gone.
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();

        // stop a running scan and drop its callback
        if (scanTask != null) {
            AppContext sdk = (AppContext) scanTask;
            AsyncTask task = sdk.task;
            // Only a task still in the RUNNING state is cancelled; cancel(true) also interrupts
            // its thread if the task is executing, and the task's own cancelled flag is set as
            // well.
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                PhotoSimilarityTask runningTask = sdk.task;
                runningTask.cancelled = true;
                runningTask.cancel(true);
            }
            if (sdk.callback != null) {
                sdk.callback = null;
            }
        }

        super.onDestroy();
    }

    @Override
    public void initView() {
        setContentView(com.lorlebex.antivirus.free.R.layout.activity_similar_4);
        // Found first because it is handed to the list as its dynamic view just below.
        headLayout = (FrameLayout) findViewById(com.lorlebex.antivirus.free.R.id.fl_head);

        setStatusBarColor(getResources().getColor(com.lorlebex.antivirus.free.R.color.main_blue));

        nextButton = (TextView) findViewById(com.lorlebex.antivirus.free.R.id.tv_next);
        nextButton.setOnTouchListener(new ScaleTouchListener(this));
        recyclerView = (DynamicHeadRecyclerView) findViewById(com.lorlebex.antivirus.free.R.id.rv_main);
        recyclerView.setDynamicView(headLayout);
        // Built before the scan fills similarGroups; onFinished calls setupList again once the
        // groups are in.
        setupList();

        loadingLayout = (LinearLayout) findViewById(com.lorlebex.antivirus.free.R.id.ll_loading);
        storageText = (TextView) findViewById(com.lorlebex.antivirus.free.R.id.tv_storage);
        numText = (TextView) findViewById(com.lorlebex.antivirus.free.R.id.tv_num);
        switchView = (SwitchCompat) findViewById(com.lorlebex.antivirus.free.R.id.iv_switch);

        // The switch is set before its listener is attached, so restoring the stored value does
        // not fire SimilarSwitchListener.
        switchView.setChecked(switchChecked);
        switchView.setOnCheckedChangeListener(new SimilarSwitchListener(this));

        initData();

        setupScrollListener();
    }

    public void initData(){
        // A finished scan (an earlier visit's or the storage screen's) is shown with its groups
        // kept and its totals recomputed from them.
        if (scanFinished) {
            nextButton.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            SimilarDataHelper.refresh();
            refreshStats();
            switchView.setChecked(switchChecked);

        } else {

            // These are static fields, so a new scan must clear the previous scan's groups and
            // totals before adding to them.
            similarGroups.clear();
            otherGroups.clear();
            scanProgress = 0;
            totalSize = 0;
            selectedSize = 0;
            groupCount = 0;
            switchChecked = false;
            totalFileSize = 0;
            totalFileCount = 0;

            MyApplication app = MyApplication.instance;
            // Initialization is asynchronous and only onInitSuccess continues to startScan; after
            // onInitError no scan or polling is set up.
            CleanSdkLoader.init(this, SdkRegion.INTL, new CleanSdkInitListener() {

                @Override
                public void onInitSuccess(CleanSdk cleanSdk) {
                    scanTask = cleanSdk;
                    ((AppContext) scanTask).scanLimit = 70000;
                    startScan();
                }


                @Override
                public void onInitError(int errorCode) {
                }
            });
        }
    }

    /**
     * Needs scanTask to be set, which is why it is only called from onInitSuccess.
     */
    public final void startScan() {
        scanListener = new ScanCallback2() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinished() {
                // The flag is set first so the polling stream ends and its tick handler stops
                // overwriting numText; then the totals are rebuilt, the list is revealed and a new
                // adapter is bound over the filled similarGroups.
                scanFinished = true;
                SimilarDataHelper.refresh();
                showResults();
                refreshStats();
                switchView.setChecked(switchChecked);
                setupList();
            }


            @Override
            public void onGroupFound(PicSimilarInfo group) {
                // Example: a group of three images of 2, 3 and 5 MB adds 10 MB to totalFileSize
                // and 3 to totalFileCount before the group itself is stored.
                for (int i = 0; i < group.list.size(); i++) {
                    ImageFile2 temp = group.list.get(i);
                    totalFileSize += temp.size;
                    totalFileCount++;
                }
                similarGroups.add(group);
            }
        };



        int i = 1;
        ((AppContext) scanTask).scan(scanListener, i);

        // show the current scan path until the scan has finished
        subscription = Flowable.interval(100, TimeUnit.MILLISECONDS).onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .takeUntil(new Predicate<Object>() {
                    @Override
                    public boolean test(Object value) {
                        // takeUntil still passes on the tick that first sees scanFinished as true
                        // and then completes, so that last tick still reaches accept.
                        return scanFinished;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback5<Object>() {
                    @Override
                    public void accept(Object value) {
                        // Checked again because the final tick can arrive after onFinished has put
                        // the result text into numText.
                        if (!scanFinished) {
                            numText.setText(CurrentPath.path);
                        }
                    }

                });
    }

    public void setupList() {

        // Each call binds a new adapter over the shared similarGroups list; the spacing decoration
        // is added only if none is present, because decorations persist across adapter swaps.
        adapter = new SimilarGroupAdapter(this,similarGroups);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, unreversed
        // item order.
        LinearLayoutManager manager=new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(manager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemSpaceDecoration());
        }
        recyclerView.setAdapter(adapter);

    }

}
