/*
 * Runs a storage junk scan through a clean SDK, shows what it finds as an expandable, checkable
 * list of header groups, and then records and starts the clean. Once storage access is granted,
 * setupViews resets the group store, builds the list adapter, starts a counter thread, Rx timers
 * and the header animations, and calls initCleanSdk. When the SDK is ready, startCleanScan
 * registers a callback whose emit methods turn each result into a JunkChildItem, add it to the
 * header group picked by its level, and add its size to the running scanTotalSize. Five stage
 * flags are shared by all callbacks, and tryFinishScan ends the scan only when every one is set.
 * Checkbox changes come back through onRangeChanged and onIndexChanged, which recompute header
 * states and the selected size. startCleanAnimation then saves that size, collects the included
 * paths and hands the group store to CacheCleaner, and uiHandler messages finally open the result
 * screen.
 */
package com.lorlebex.antivirus.junk.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.base.view.MyLinearLayoutManager;
import com.lorlebex.antivirus.boost.view.GearBoostView;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.me.bean.JunInfoSave;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import androidx.core.app.ActivityCompat;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AnimationEndListener2;
import unnamed.ApkJunk;
import unnamed.AppContext;
import unnamed.AppUtils2;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity4;
import unnamed.ButtonScaleTouchListener;
import unnamed.CacheCleaner;
import unnamed.CacheItem;
import unnamed.CacheRecord;
import unnamed.CacheRoute;
import unnamed.CacheRouteItem;
import unnamed.CleanRequest;
import unnamed.CleanSdk;
import unnamed.CleanSdkInitListener;
import unnamed.CleanSdkLoader;
import unnamed.CommonUtils;
import unnamed.ExpandableHeaderItem;
import unnamed.ItemAction;
import unnamed.JunkChildItem;
import unnamed.JunkItemSlideCallback;
import unnamed.JunkScanBackgroundUpdater;
import unnamed.JunkScanCallback;
import unnamed.JunkSizeComparator;
import unnamed.JunkType;
import unnamed.ListEntry;
import unnamed.ListLayoutInfo;
import unnamed.Logger2;
import unnamed.LogJunk;
import unnamed.ProgressUpdateListener;
import unnamed.RangeSlider;
import unnamed.ResidualJunk;
import unnamed.ScanCounterTask;
import unnamed.ScanDoneSubscriber;
import unnamed.ScanNextFunction;
import unnamed.ScanProgress;
import unnamed.ScanProgressListener;
import unnamed.ScanStartSubscriber;
import unnamed.ScanSuccessSubscriber;
import unnamed.ScanTimerTask;
import unnamed.ScaleItemAnimator;
import unnamed.SdcardJunk;
import unnamed.SdkRegion;
import unnamed.SizeInfo;
import unnamed.SpinnerAnimationListener;
import unnamed.StringUtils;
import unnamed.TempJunk;
import unnamed.TopMarginUpdateListener;

public class JunkScanSDKActivity extends BaseActivity4 implements RangeSlider.OnRangeChangeListener, ScanProgressListener {

    /**
     * Looked up in initCleanSdk from groupIndex key 8; addApkItem appends each AUDIO media file
     * here as a level 8 row.
     */
    public ExpandableHeaderItem otherGroupB;
    /**
     * Looked up from groupIndex key 6; onCacheRecordEmitOne appends each cache record row here,
     * and skips the row if this lookup found nothing.
     */
    public ExpandableHeaderItem mediaGroupB;
    /**
     * Holds the header groups and their key index; created empty in onCreate, reset in setupViews,
     * handed whole to CacheCleaner in startCleanAnimation and cleared in onDestroy.
     */
    public CleanRequest groupStore;
    public JunkScanCallback scanCallback;
    /**
     * Size selected for cleaning at the last updateTotalSizeText call; passed to the result screen
     * as "saveTotalSize".
     */
    public long savedTotalSize;
    public Timer scanTimer;
    /**
     * Sum of all header sizes at the last updateTotalSizeText call; tryFinishScan opens the
     * no-list result page when it is zero.
     */
    public long scannedTotalSize;
    /**
     * Counted in addResidualItem together with mediaCount: mediaCount counts every residual item,
     * residualCount only those with a nonzero keepFlag, and comparing the two picks the level 2
     * header state.
     */
    public int residualCount;
    public CacheCleaner junkCleaner;
    public int mediaCount;
    public TextView memorySizeText;
    public int fileCount;
    public GearBoostView gearBoostView;
    public int otherCount;
    public FrameLayout topFrame;
    public ImageView rocketImage;
    /**
     * Has no initializer, so it begins false, unlike the other first-item flags, which begin true.
     */
    public boolean firstLogFlag;
    public ValueAnimator backgroundColorAnimator;
    public Animation arrowAnim;
    public LinearLayout fakeListLayout;
    /**
     * Vertical scroll accumulated since the last change of direction; scrollDownDistance grows
     * with positive deltas, scrollUpDistance falls with negative ones, and each is reset to zero
     * when the other direction is seen.
     */
    public int scrollUpDistance;
    public LinearLayout fakeLayout1;
    public int scrollDownDistance;
    public LinearLayout fakeLayout2;
    public LinearLayout fakeLayout3;
    /**
     * Becomes true once a downward scroll has slid nextText out; a later upward scroll acts only
     * while it is true.
     */
    public boolean arrowHidden;
    public LinearLayout fakeLayout4;
    /**
     * Moves nextText from 0 down to 100 dp; built on first use in the scroll listener and reused
     * after that, as is nextHideAnimator, which moves it back.
     */
    public ObjectAnimator nextShowAnimator;
    public LinearLayout fakeLayout5;
    public ObjectAnimator nextHideAnimator;
    public LinearLayout fakeLayout6;
    public LinearLayout fakeLayout7;
    /**
     * The seven ll_fake rows in order, from ll_fake_1 to ll_fake_7.
     */
    public ArrayList<LinearLayout> fakeLayouts;
    public LinearLayout memoryOuterLayout;
    public TextView importantText;
    public TextView headUnitText;
    public TextView nextText;
    public ImageView arrowImage;
    public ImageView arrowImage2;
    public RecyclerView junkRecycler;
    public TextView scanNowText;
    public TextView cacheText;
    public ProgressBar progressBar;
    /**
     * Disposed in onDestroy; scanStartTask and scanDoneTask are also disposed in onFinish when the
     * SDK ends before every stage has been marked done.
     */
    public Disposable scanStartTask;
    public Disposable itemSlideTask;
    public Disposable scanDoneTask;
    /**
     * Colours the header background passes through in setupViews, start to center to end.
     */
    public int startColor;
    public int centerColor;
    public int endColor;
    /**
     * Start value of the final 500 ms progress animation in animateProgressEnd.
     */
    public int progressStart;
    public ObjectAnimator progressAnimator;
    public ObjectAnimator gearRotateAnimator;
    /**
     * Set to the selected size by updateTotalSizeText; in startCleanAnimation it is first added to
     * today's database record and then replaced by the running total kept in the "junk_save"
     * preference.
     */
    public long cleanedSize;
    public ScanProgress scanProgress2;
    /**
     * Holds scanProgress2.scannedSize as read on the previous finishCacheStep call, so each call
     * adds only the growth since then.
     */
    public long lastScanTime;
    public AnimatorSet animatorSet;
    /**
     * List adapter for junkRecycler; its items are ExpandableHeaderItem headers, and setupViews
     * sets this activity as its rangeListener.
     */
    public RangeSlider junkAdapter;
    public ArrayList<ExpandableHeaderItem> junkGroups;
    public CleanSdk cleanSdk;
    public ExpandableHeaderItem cacheGroup;
    public ExpandableHeaderItem apkGroup;
    public ExpandableHeaderItem thumbnailGroup;
    /**
     * Stage flags shared by every scan callback; tryFinishScan completes the scan only when all
     * five are true, and onFinish sets any that are still false.
     */
    public boolean cacheDone = false;
    public boolean otherDone = false;
    public boolean cacheItemsDone = false;
    public boolean residualDone = false;
    public boolean mediaDone = false;
    /**
     * groupStore.groupIndex keyed by level; refreshGroups and refreshGroupSize copy selectedCount
     * and size from here into the adapter header of the same level.
     */
    public LinkedHashMap<Integer, ExpandableHeaderItem> groupMap = null;
    public ArrayList<ExpandableHeaderItem> groupList = null;
    /**
     * Running total of every found item's size; it is shown in the header as it grows and passed
     * to the result screen as "mTotalSize".
     */
    public long scanTotalSize = 0;
    /**
     * Paths or package names of the children included in the clean, filled in startCleanAnimation
     * and passed as "cleanStrs".
     */
    public ArrayList<String> cleanedPaths = new ArrayList<>();
    public boolean firstTempFlag = true;
    /**
     * Message codes drive the end of cleaning: 8209 selects position 0; 8210 also removes sub
     * items over the whole item range and posts 8211 one second later; 8211 opens
     * JunkResultActivity with the totals and the path list, then finishes this screen.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8209:
                    junkAdapter.setSelectedIndex(0);
                    break;
                case 8210:
                    junkAdapter.setSelectedIndex(0);
                    // The range runs from 0 to getItemCount, so it covers every row the adapter
                    // holds at that moment.
                    junkAdapter.performAction(0, junkAdapter.getItemCount(), ItemAction.REM_SUB_ITEM);
                    uiHandler.sendEmptyMessageDelayed(8211, 1000);
                    break;
                case 8211:
                    Intent intent = new Intent(JunkScanSDKActivity.this, JunkResultActivity.class);
                    intent.putExtra("mTotalSize", scanTotalSize);
                    intent.putStringArrayListExtra("cleanStrs", cleanedPaths);
                    intent.putExtra("saveTotalSize", savedTotalSize);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
            // Returning false from a Handler.Callback lets the Handler's own handleMessage run
            // after this one.
            return false;
        }
    });
    /**
     * Each first-item flag is cleared by the first row of its kind, so only that row gets
     * showBadge set to true.
     */
    public boolean firstCacheFlag = true;
    public boolean firstResidualFlag = true;
    public boolean firstApkFlag = true;
    /**
     * True while a downward scroll may still slide nextText out; cleared when the slide starts and
     * set again by the upward slide.
     */
    public boolean nextHideEnabled = true;

    /**
     * Builds the list and starts the scan; it runs only after storage access has been asked for,
     * and it must run before any scan callback, because the adapter, scanProgress2 and the group
     * fields are all set here or in initCleanSdk.
     */
    public final void setupViews() {
        getResources().getColor(R.color.main_color_start2);
        centerColor = getResources().getColor(R.color.anim_center_color2);
        endColor = getResources().getColor(R.color.anim_end_color2);
        startColor = getResources().getColor(R.color.main_color_start2);

        cacheDone = false;
        otherDone = false;
        // Each group is emptied before use, with size, children and selected count all back to
        // zero, so a store that already holds results starts again from empty groups.
        for (ExpandableHeaderItem groupEntry : groupStore.groups) {
            groupEntry.size = 0;
            groupEntry.subItems.clear();
            groupEntry.selectedCount = 0;
        }
        // The order of groupList becomes the adapter's order, and onIndexChanged indexes into this
        // same list.
        this.groupMap = this.groupStore.groupIndex;
        this.groupList = this.groupStore.getGroupList();
        this.junkAdapter = new RangeSlider(groupList);
        // Finds the same view onCreate already looked up, so the scroll listener set there stays
        // attached.
        junkRecycler = (RecyclerView) findViewById(R.id.rv_main);
        junkRecycler.setLayoutManager(new MyLinearLayoutManager(this));
        junkRecycler.setAdapter(junkAdapter);
        // Tells RecyclerView that changes to the items do not change the size of the list view
        // itself.
        junkRecycler.setHasFixedSize(true);
        this.junkAdapter.rangeListener = this;


        // The progress object wraps the same groupStore; the counter thread starts only when
        // workingFlag is not already set, and scannedSize is reset to 0 first.
        this.scanProgress2 = new ScanProgress(this.groupStore);
        if (!scanProgress2.workingFlag) {
            scanProgress2.workingFlag = true;
            scanProgress2.scannedSize = 0;
            new Thread(new ScanCounterTask(scanProgress2)).start();
        }
        // Emits once after 100 ms on the io scheduler; ScanStartSubscriber runs when the
        // subscription is made, and ScanSuccessSubscriber gets the tick on the main thread.
        this.scanStartTask = Observable.timer(100, TimeUnit.MILLISECONDS).publish().autoConnect().subscribeOn(Schedulers.io()).doOnSubscribe(new ScanStartSubscriber(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ScanSuccessSubscriber(this));
        // Called only after the groups above are reset, because it reads them from
        // groupStore.groupIndex.
        initCleanSdk();
        // intervalRange(0, 5, 0, 150) emits 0, 1, 2, 3 and 4 at 0, 150, 300, 450 and 600 ms, and
        // each value is handled on the main thread by JunkItemSlideCallback.
        this.itemSlideTask = Observable.intervalRange(0, 5, 0, 150, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JunkItemSlideCallback(this));
        // Drives percentNow linearly from 0 to 7 over 7000 ms and restarts it without end;
        // tryFinishScan cancels it when the scan completes.
        this.gearRotateAnimator = ObjectAnimator.ofFloat(gearBoostView, "percentNow", new float[]{0, 7.0f});
        this.gearRotateAnimator.setInterpolator(new LinearInterpolator());
        this.gearRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.gearRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.gearRotateAnimator.setDuration(7000);
        // The rocket rises from 100 dp below its place to its place in 500 ms.
        ObjectAnimator tranX = ObjectAnimator.ofFloat(rocketImage, "TranslationY", new float[]{AppUtils2.dpToPx(100.0f), 0});
        tranX.setDuration(500);
        Random random = new Random();
        // The target progress is 70 plus nextInt(10), so 70 to 79; a draw of 4 gives 74, and the
        // bar holds there until animateProgressEnd takes it to 100.
        this.progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{0, random.nextInt(10) + 70});
        this.progressAnimator.setInterpolator(new LinearInterpolator());
        this.progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        // Gets its set from createAnimatorSet with the progress animator and 7000, then plays the
        // rocket, progress and gear animators together; the set is kept in animators.
        this.animatorSet = StringUtils.createAnimatorSet(this.progressAnimator, 7000);
        this.animatorSet.addListener(new SpinnerAnimationListener(this));
        this.animatorSet.playTogether(tranX, this.progressAnimator, this.gearRotateAnimator);
        this.animatorSet.start();
        animators.add(this.animatorSet);
        // ArgbEvaluator blends the three colours over 3000 ms, and JunkScanBackgroundUpdater
        // applies each step to a ColorDrawable that starts at startColor.
        this.backgroundColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, centerColor, endColor);
        ColorDrawable colorDrawable = new ColorDrawable(startColor);
        this.backgroundColorAnimator.addUpdateListener(new JunkScanBackgroundUpdater(this, colorDrawable));
        this.backgroundColorAnimator.setStartDelay(0);
        this.backgroundColorAnimator.setDuration(3000);
        this.backgroundColorAnimator.start();
        animators.add(this.backgroundColorAnimator);
    }

    /**
     *  扫描结束时的进度条及布局动画
     */
    public final void animateProgressEnd() {
        // Cancels the random-target progress animation first so it cannot keep moving the bar,
        // then runs the bar from progressStart to 100 in 500 ms.
        this.progressAnimator.cancel();
        ObjectAnimator kePro = ObjectAnimator.ofInt(progressBar, "progress", new int[]{this.progressStart, 100});
        kePro.setInterpolator(new LinearInterpolator());
        kePro.setDuration(500);
        kePro.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once the bar is full, the set holding the endlessly repeating gear animation is
                // cancelled if it is still running.
                if (animatorSet != null && animatorSet.isRunning()) {
                    animatorSet.cancel();
                }
                // The arrow animations are cleared before the views are hidden.
                arrowImage.clearAnimation();
                arrowImage2.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                arrowImage2.setVisibility(View.GONE);
                // Over 200 ms importantText fades in, the gear and rocket fade out, nextText
                // slides up from 100 dp to 0, the memory block moves up 45 dp, and
                // TopMarginUpdateListener shrinks a top margin from 270 dp to 170 dp.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(importantText, "Alpha", new float[]{0.0f, 1.0f});
                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(gearBoostView, "Alpha", new float[]{1.0f, 0.0f});
                ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(rocketImage, "Alpha", new float[]{1.0f, 0.0f});
                ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(nextText, "TranslationY", new float[]{AppUtils2.dpToPx(100.0f), 0.0f});
                ObjectAnimator eva = ObjectAnimator.ofFloat(memoryOuterLayout, "TranslationY", new float[]{0.0f, -AppUtils2.dpToPx(45.0f)});
                ValueAnimator valueAnimator2 = ValueAnimator.ofInt(new int[]{(int) AppUtils2.dpToPx(270.0f), (int) AppUtils2.dpToPx(170.0f)});
                valueAnimator2.addUpdateListener(new TopMarginUpdateListener(JunkScanSDKActivity.this));
                AnimatorSet set = new AnimatorSet();
                set.playTogether(new Animator[]{objectAnimator3, eva, valueAnimator2, objectAnimator5, objectAnimator, objectAnimator4});
                set.setDuration(200);
                set.addListener(new AnimationEndListener2(JunkScanSDKActivity.this));
                set.start();
                animators.add(set);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        kePro.start();
        animators.add(kePro);
    }

    /**
     * 列表滚动时隐藏或显示底部按钮
     */
    public void setupScrollListener() {
        // Hides nextText on a downward scroll and shows it on an upward one, with a 30 px
        // threshold in each direction; for example, deltas of 20 then 15 add up to 35, which
        // passes 30 and slides it out.
        this.junkRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int gnMax, int kiMove) {
                // kiMove is the vertical delta; positive values mean the content moved toward the
                // end of the list.
                if (kiMove > 0) {
                    JunkScanSDKActivity.this.scrollDownDistance += kiMove;
                    JunkScanSDKActivity.this.scrollUpDistance = 0;
                    if (JunkScanSDKActivity.this.scrollDownDistance > 30 && nextHideEnabled) {
                        JunkScanSDKActivity.this.arrowHidden = true;
                        nextHideEnabled = false;
                        // The first slide builds the animator; later slides reuse it only if it is
                        // not running, and the opposite animator is cancelled first so both never
                        // move nextText at once.
                        if (JunkScanSDKActivity.this.nextShowAnimator == null) {
                            if (nextHideAnimator != null && nextHideAnimator.isRunning()) {
                                nextHideAnimator.cancel();
                            }
                            nextShowAnimator = ObjectAnimator.ofFloat(nextText, "TranslationY", new float[]{0.0f, AppUtils2.dpToPx(100.0f)});
                            nextShowAnimator.setDuration(300);
                            nextShowAnimator.start();
                            animators.add(nextShowAnimator);
                        } else if (!nextShowAnimator.isRunning()) {
                            if (nextHideAnimator != null && nextHideAnimator.isRunning()) {
                                nextHideAnimator.cancel();
                            }
                            nextShowAnimator.start();
                            animators.add(nextShowAnimator);
                        }
                    }
                } else {
                    // Negative deltas add up below zero; -10 then -25 gives -35, which passes -30
                    // and, if nextText was slid out, brings it back.
                    JunkScanSDKActivity.this.scrollUpDistance += kiMove;
                    JunkScanSDKActivity.this.scrollDownDistance = 0;
                    if (JunkScanSDKActivity.this.scrollUpDistance < -30 && JunkScanSDKActivity.this.arrowHidden) {
                        JunkScanSDKActivity.this.arrowHidden = false;
                        nextHideEnabled = true;
                        if (JunkScanSDKActivity.this.nextHideAnimator == null) {
                            if (JunkScanSDKActivity.this.nextShowAnimator != null && JunkScanSDKActivity.this.nextShowAnimator.isRunning()) {
                                JunkScanSDKActivity.this.nextShowAnimator.cancel();
                            }
                            nextHideAnimator = ObjectAnimator.ofFloat(nextText, "TranslationY", new float[]{AppUtils2.dpToPx(100.0f), 0.0f});
                            nextHideAnimator.setDuration(300);
                            nextHideAnimator.start();
                            animators.add(nextHideAnimator);
                        } else if (!nextHideAnimator.isRunning()) {
                            if (nextShowAnimator != null && nextShowAnimator.isRunning()) {
                                nextShowAnimator.cancel();
                            }
                            nextHideAnimator.start();
                            animators.add(nextHideAnimator);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int gnMax) {
            }
        });
    }

    /**
     * 更新大小
     */
    public void updateTotalSizeText() {
        // Recomputes the selected size from the adapter headers, where checkedState 0 counts the
        // whole group; for example, a level 3 header of size 100 at 0, plus a level 1 header at 2
        // whose checked cache items hold 30 of 50, plus a level 4 header at 1 with children at
        // checkState 0 (40) and 1 (10), gives 100 + 30 + 40 = 170 selected and 260 in total.
        this.cleanedSize = 0;
        long total = 0;
        long savedSize = 0;
        // Every header adds to the total; in level 1 headers only checked CacheItems inside each
        // child's selectedChildren count, while other levels count children at checkState 0.
        for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>) junkAdapter.getItems()) {
            total += groupEntry.size;
            if (groupEntry.checkedState == 0) {
                savedSize += groupEntry.size;
            } else {
                if (groupEntry.level == 1) {
                    if (groupEntry.subItems != null && groupEntry.subItems.size() > 0) {
                        Iterator<JunkChildItem> it = groupEntry.subItems.iterator();
                        while (it.hasNext()) {
                            for (CacheItem childItem : it.next().selectedChildren) {
                                if (childItem.checked) {
                                    savedSize += childItem.size;
                                }
                            }
                        }
                    }
                } else if (groupEntry.subItems != null && groupEntry.subItems.size() > 0) {
                    for (JunkChildItem childItem : groupEntry.subItems) {
                        if (childItem.checkState == 0) {
                            savedSize += childItem.size;
                        }
                    }
                }
            }
        }

        // The total and the selected size are stored for the zero-size check, the result intent
        // and startCleanAnimation.
        this.scannedTotalSize = total;
        this.savedTotalSize = savedSize;
        this.cleanedSize = savedSize;
        // formatByteSize splits the byte count into a display value and a unit, shown in two
        // separate views.
        SizeInfo formattedSize = AppUtils2.formatByteSize(getApplicationContext(), savedSize);
        memorySizeText.setText(formattedSize.value);
        headUnitText.setText(formattedSize.unit);
    }

    /**
     * Turns one cache record into a level 6 row that starts included (checkState 0), with its path
     * as the description; showBadge is not set here.
     */
    public final JunkChildItem buildCacheRecordItem(CacheRecord record) {

        JunkChildItem item = new JunkChildItem(6);
        item.size = record.size;
        item.name = record.name;
        item.checkState = 0;
        item.description = record.path;
        item.selected = false;
        item.expanded = true;
        item.buildKey();
        return item;
    }

    @Override
    public void onIndexChanged(int i) {
        try {
            applyGroupSelection(groupList.get(i));
            updateTotalSizeText();
            junkAdapter.notifyDataSetChanged();
        } catch (Exception ex) {}
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_junk);
        // Each creation starts from a new, empty group store, which setupViews then resets and
        // reads.
        groupStore = new CleanRequest();
        progressBar = (ProgressBar) findViewById(R.id.pb_main);
        scanNowText = (TextView) findViewById(R.id.tv_scan_now);
        cacheText = (TextView) findViewById(R.id.tv_cache);
        gearBoostView = (GearBoostView) findViewById(R.id.gbv_main);
        topFrame = (FrameLayout) findViewById(R.id.fl_top);
        rocketImage = (ImageView) findViewById(R.id.iv_rocket);
        memorySizeText = (TextView) findViewById(R.id.head_memory_size);
        fakeListLayout = (LinearLayout) findViewById(R.id.ll_fake);
        fakeLayout1 = (LinearLayout) findViewById(R.id.ll_fake_1);
        fakeLayout2 = (LinearLayout) findViewById(R.id.ll_fake_2);
        fakeLayout3 = (LinearLayout) findViewById(R.id.ll_fake_3);
        fakeLayout4 = (LinearLayout) findViewById(R.id.ll_fake_4);
        fakeLayout5 = (LinearLayout) findViewById(R.id.ll_fake_5);
        fakeLayout6 = (LinearLayout) findViewById(R.id.ll_fake_6);
        fakeLayout7 = (LinearLayout) findViewById(R.id.ll_fake_7);
        fakeLayouts = new ArrayList<>();
        fakeLayouts.add(fakeLayout1);
        fakeLayouts.add(fakeLayout2);
        fakeLayouts.add(fakeLayout3);
        fakeLayouts.add(fakeLayout4);
        fakeLayouts.add(fakeLayout5);
        fakeLayouts.add(fakeLayout6);
        fakeLayouts.add(fakeLayout7);

        memoryOuterLayout = (LinearLayout) findViewById(R.id.ll_memory_outer);
        headUnitText = (TextView) findViewById(R.id.boost_head_unit);
        importantText = (TextView) findViewById(R.id.tv_important);
        nextText = (TextView) findViewById(R.id.tv_next);
        junkRecycler = (RecyclerView) findViewById(R.id.rv_main);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        arrowImage2 = (ImageView) findViewById(R.id.iv_arrow2);


        // The header title is the ROM name followed by the cache_clean string.
        cacheText.setText(CommonUtils.getRomName() + " " + MyApplication.instance.getString(R.string.cache_clean));


        nextText.setOnTouchListener(new ButtonScaleTouchListener(this));
        // On API 30 and above the scan waits for all-files access (isExternalStorageManager);
        // below that it waits for the WRITE_EXTERNAL_STORAGE runtime permission.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                setupViews();
            } else {
                try {
                    // Opens the per-app settings page through a package: URI; if that launch
                    // throws, the catch falls back to the general all-files-access screen, and
                    // both use request code 2046 so onActivityResult can go on to setupViews.
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                    startActivityForResult(intent, 2046);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(intent, 2046);
                }
            }
        } else {
            if (AppUtils2.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                setupViews();
            } else {
                // The answer arrives in onRequestPermissionsResult under the same request code
                // 2046.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2046);
            }
        }
        // Runs even while setupViews waits for permission; junkRecycler was already found above,
        // so the listener attaches to the same RecyclerView that setupViews uses later.
        setupScrollListener();

    }

    @Override
    public void onDestroy() {
        // Teardown goes handler callbacks, SDK release, Rx disposals, cleaner thread, group store
        // and timer, and only then the base class.
        AppUtils2.removeAllCallbacks(this.uiHandler);
        if (this.cleanSdk != null) {
            ((AppContext)this.cleanSdk).release();//释放
        }
        AppUtils2.cancelIfPending(this.scanStartTask);
        AppUtils2.cancelIfPending(this.itemSlideTask);
        AppUtils2.cancelIfPending(this.scanDoneTask);
        if (this.junkCleaner != null) {
            Thread cleanerThread = this.junkCleaner.cleanerThread;
            if (cleanerThread != null) {
                // interrupt only asks the cleaner thread to stop; this method does not wait for it
                // to end.
                cleanerThread.interrupt();
            }
        }
        // Empties both the key index and the group list that the adapter and the cleaner read
        // from.
        this.groupStore.groupIndex.clear();
        this.groupStore.groups.clear();
        if (this.scanTimer != null) {
            this.scanTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK; every key returns false, so the event still goes on to
        // default handling.
        if (i == 4) { //返回键退出
            finish();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs setupViews for request 2046 whatever the grant results are.
        if(requestCode == 2046) {
            setupViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from either all-files-access screen under request 2046 runs setupViews
        // whatever the result code is.
        if (requestCode == 2046) {
            setupViews();
        }
    }

    /**
     *  所有类型扫描完成后结束扫描
     */
    public final void tryFinishScan() {
        // Called after each stage event; until all five flags are true it only refreshes the list,
        // and each call made once they are all true runs the whole end sequence.
        try {
            if (!this.cacheDone || !this.otherDone || !this.mediaDone || !this.cacheItemsDone || !this.residualDone) {
                this.junkAdapter.notifyDataSetChanged();
            } else {
                if (this.cleanSdk != null) {
                    ((AppContext)this.cleanSdk).release();
                }
                try {
                    updateTotalSizeText();
                    // A change duration of 0 makes the following notify calls redraw rows without
                    // the change animation.
                    this.junkRecycler.getItemAnimator().setChangeDuration(0);
                    this.junkAdapter.notifyDataSetChanged();
                    this.junkAdapter.notifyItemRangeChanged(0, 1);
                    // Collapses the header at adapter position 0.
                    this.junkAdapter.setExpandedAt(0, false);
                    animateProgressEnd();
                    this.gearRotateAnimator.cancel();
                    // updateTotalSizeText has just set scannedTotalSize; when it is zero nothing
                    // was found, so JunkResultOkActivity opens with "noList" set to true and this
                    // screen finishes.
                    if (scannedTotalSize == 0) {
                        Intent intent = new Intent(this, JunkResultOkActivity.class);
                        intent.putExtra("noList", true);
                        startActivity(intent);
                        finish();
                    }
                }catch(Exception ex){
                }
            }
        }catch (Exception e) {
        }

    }


    /**
     * 开始清理：保存清理记录并启动清理动画
     */
    public void startCleanAnimation() {
        // Slides nextText 100 dp down in 500 ms when cleaning starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(nextText, "TranslationY", new float[]{0, AppUtils2.dpToPx(100.0f)});
        animator.setDuration(500);
        animator.start();
        animators.add(animator);
        // 以天为单位的当前日期
        Long time = System.currentTimeMillis()/(1000*60*60*24);
            try {
                // LitePal query on the times column with the day number as a string; the first
                // match, if any, is the record that gets updated.
                List<JunInfoSave> data = DataSupport.where("times = ?", time + "").find(JunInfoSave.class);
                String daysText = "cleanClick: days" + time;
                JunInfoSave record=null;
                if(data.size()!=0){
                    record = data.get(0);
                }
                String saveSizeText = "cleanClick: saveSize" + cleanedSize;
                if (record == null) {
                    // A new record stores the day number, the current time in ms, this run's
                    // cleanedSize and the day as a string.
                    record = new JunInfoSave(time,System.currentTimeMillis(),cleanedSize,time+"");
                } else {
                    long newSize=record.getSize()+cleanedSize;
                    record.setSize(newSize);
                }
                // save inserts or updates the record; any database exception is swallowed, so
                // cleaning continues without the daily record.
                record.save();
            }catch (Exception e){}


        // The daily record above gets only this run's size; after this line cleanedSize becomes
        // the stored "junk_save" total plus this run, so 300 stored plus 200 now writes 500 back.
        cleanedSize += AppSettings.getInstance().preferences.getLong("junk_save", 0L);
        AppSettings.getInstance().editor.putLong("junk_save", cleanedSize).commit();
        // launchResultOrScan compares this timestamp against its ten-minute window.
        AppSettings.getInstance().editor.putLong("last_cleaned_time", System.currentTimeMillis()).commit();
        this.junkRecycler.setItemAnimator(new ScaleItemAnimator(new AccelerateInterpolator()));
        this.scanTimer = new Timer();
        // A one-element array passed to ScanTimerTask, so any change made through the array is
        // seen by every holder of it.
        final int[] cleanIndex = {0};
        final RangeSlider adapter = this.junkAdapter;
        int firstVisibleItemPosition = ((ListLayoutInfo) adapter.getLayoutInfo()).findFirstVisiblePosition();
        int lastVisibleItemPosition = ((ListLayoutInfo) adapter.getLayoutInfo()).findLastVisiblePosition();
        List<ListEntry> vita = new ArrayList<>();
        // For example, first visible 2 and last visible 9 give 7; the loop then checks positions 0
        // to 16 and keeps non-hidden entries until it has 7.
        int visibleCount = lastVisibleItemPosition - firstVisibleItemPosition;
        boolean hasSelectedGroup = false;
        // The list is cut down to visible rows only when at least one header reports
        // isAllSelected.
        for (ExpandableHeaderItem group : (List<ExpandableHeaderItem>)adapter.getItems()) {
            if (adapter.isAllSelected(group)) {
                hasSelectedGroup = true;
                break;
            }
        }
        // 只保留可见范围内的条目用于清理动画
        if (hasSelectedGroup) {
            for (int i = 0; i < visibleCount + 10; i++) {
                ListEntry unit = adapter.getItemAt(i);
                if (unit != null && !adapter.isHidden(unit)) {
                    vita.add(unit);
                }
                if (vita.size() >= visibleCount) {
                    break;
                }
            }
            // Swaps in the trimmed list: pending items are dropped, the data set is replaced, all
            // rows are redrawn and the listener, if set, gets the new main item count.
            adapter.pendingItems = null;
            ArrayList<ListEntry> list = new ArrayList<>(vita);
            adapter.updateDataSet(list);
            adapter.dataSet = list;
            adapter.logger.log("updateDataSet with notifyDataSetChanged!");
            adapter.notifyDataSetChanged();
            if (adapter.listPositionListener != null) {
                adapter.listPositionListener.onUpdateEmptyView(adapter.getMainItemCount());
            }
        }
        // ScanTimerTask first runs after 200 ms and then every 400 ms on the Timer's thread, until
        // onDestroy cancels scanTimer.
        this.scanTimer.schedule(new ScanTimerTask(this, cleanIndex), 200, 400);
        // Collects the included children: levels 2 to 8 add their description (the path), level 0
        // adds pkgName, and level 1 or any other level adds nothing here.
        for (ExpandableHeaderItem groupEntry : this.groupStore.getGroups()) {
            int i2 = groupEntry.level;
            if (i2 != 0) {
                switch (i2) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        if (groupEntry.subItems != null && groupEntry.subItems.size() > 0) {
                            for (JunkChildItem child : groupEntry.subItems) {
                                if (child.checkState == 0) {
                                    this.cleanedPaths.add(child.description);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (groupEntry.subItems != null && groupEntry.subItems.size() > 0) {
                for (JunkChildItem junkChildItem : groupEntry.subItems) {
                    if (junkChildItem.checkState == 0) {
                        this.cleanedPaths.add(junkChildItem.pkgName);
                    }
                }
            }
        }
        // A new cleaner gets the whole group store; its cleanerThread is what onDestroy
        // interrupts.
        this.junkCleaner = new CacheCleaner();
        this.junkCleaner.clean(this.groupStore);
    }

    public void initCleanSdk() {
        // Groups are found by level key; a LinkedHashMap get returns null for a missing key, and
        // later methods use these fields directly.
        junkGroups = groupStore.getGroups();
        cacheGroup = groupStore.groupIndex.get(1);
        apkGroup = groupStore.groupIndex.get(2);
        mediaGroupB = groupStore.groupIndex.get(6);
        otherGroupB = (ExpandableHeaderItem)groupStore.groupIndex.get(8);
        this.thumbnailGroup = (ExpandableHeaderItem)groupStore.groupIndex.get(7);

        MyApplication application = MyApplication.instance;
        // Once the SDK is ready it is stored, its timeout set to 30000 ms (30 s) and the scan
        // started; an init error is only logged, so no stage flag is set on that path.
        CleanSdkLoader.init(this, SdkRegion.INTL, new CleanSdkInitListener() {
                    @Override
                    public void onInitSuccess(CleanSdk cleanSdk) {
                        JunkScanSDKActivity.this.cleanSdk = cleanSdk;
                        ((AppContext)JunkScanSDKActivity.this.cleanSdk).timeoutMillis = 30000; //设置超时时间
                        startCleanScan();
                    }

                    @Override
                    public void onInitError(int i) {
                        StringUtils.logMessage("initCleanSDK onError ", i);

                    }
                });
    }

    public final void startCleanScan() {
        // The callback turns each SDK event into rows, sizes and stage flags; its methods are
        // called by the SDK after startScan.
        this.scanCallback = new JunkScanCallback() {
            // Any SDK error is logged and marks the cache items stage done through
            // markCacheScanDone.
            public void onError(int i, Throwable th) {
                StringUtils.logMessage("error", i);
                JunkScanSDKActivity.markCacheScanDone(JunkScanSDKActivity.this);
            }

            // Completes every stage still open, in the order cache, cache items, residual, other
            // and media; each branch sets its flag before it calls tryFinishScan, so the last call
            // can end the scan.
            public void onFinish() {
                int i;
                if (!cacheDone || !otherDone || !mediaDone || !cacheItemsDone || !residualDone) {
                    // If any stage is still open, the pending start and done timer subscriptions
                    // are disposed before the stages are forced to done.
                    AppUtils2.cancelIfPending(scanStartTask);
                    AppUtils2.cancelIfPending(scanDoneTask);
                }
                if (!cacheDone) {
                    // The cache stage copies scanProgress2's results into the group at list
                    // position 0: sort then reverse gives descending natural order, the first item
                    // gets the badge, and the group size becomes scannedSize.
                    scanProgress2.finished = true;
                    ExpandableHeaderItem headerItem = (ExpandableHeaderItem) scanProgress2.groupStore.getGroups().get(0);
                    headerItem.size = scanProgress2.scannedSize;
                    Collections.sort(scanProgress2.cacheItems);
                    Collections.reverse(scanProgress2.cacheItems);
                    headerItem.selectedCount = 1;
                    if (scanProgress2.cacheItems.size() > 0) {
                        scanProgress2.cacheItems.get(0).showBadge = true;
                    }
                    headerItem.subItems.addAll(scanProgress2.cacheItems);
                    headerItem.size = scanProgress2.scannedSize;
                    scanProgress2.workingFlag = false;
                    cacheDone = true;
                    // With cacheDone now true, finishCacheStep schedules the scanDoneTask chain
                    // instead of updating the scanning label.
                    JunkScanSDKActivity.finishCacheStep(JunkScanSDKActivity.this);
                }
                if (!cacheItemsDone) {
                    cacheItemsDone = true;
                    // Level 1 groups in the store get selectedCount 1, then the adapter's level 1
                    // headers copy count and size from groupMap key 1.
                    for (ExpandableHeaderItem groupEntry : groupStore.getGroups()) {
                        if (groupEntry.level != 1) {
                            continue;
                        }
                        groupEntry.selectedCount = 1;
                    }
                    for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>)junkAdapter.getItems()) {
                        if (groupEntry.level == 1) {
                            groupEntry.selectedCount = groupMap.get(1).selectedCount;
                            groupEntry.size = groupMap.get(1).size;
                        }
                    }
                    junkAdapter.notifyDataSetChanged();
                    tryFinishScan();
                }
                if (!residualDone) {
                    residualDone = true;
                    for (ExpandableHeaderItem groupEntry : groupStore.getGroups()) {
                        if (groupEntry.level != 2) {
                            continue;
                        }
                        groupEntry.selectedCount = 1;
                    }
                    for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>)junkAdapter.getItems()) {
                        if (groupEntry.level == 2) {
                            groupEntry.selectedCount = groupMap.get(2).selectedCount;
                            groupEntry.size = groupMap.get(2).size;
                        }
                    }
                    junkAdapter.notifyDataSetChanged();
                    tryFinishScan();
                }
                if (!otherDone) {
                    otherDone = true;
                    // Levels 3, 4 and 5 get selectedCount 1; refreshWithSize(0) copies their sizes
                    // into the adapter without adding to the total.
                    for (ExpandableHeaderItem groupEntry : groupStore.getGroups()) {
                        i = groupEntry.level;
                        if (i != 3 && i != 4 && i != 5) {
                            continue;
                        }
                        groupEntry.selectedCount = 1;
                    }
                    refreshWithSize(0L);
                    tryFinishScan();
                }
                if (!mediaDone) {
                    JunkScanSDKActivity.markMediaScanDone(JunkScanSDKActivity.this);
                }
            }

            @Override
            public void onCacheRecordEmitOne(CacheRecord xy) {
                StringBuilder ab = new StringBuilder();
                ab.append(xy.toString());

                JunkChildItem itemM = buildCacheRecordItem(xy);
                if (JunkScanSDKActivity.this.mediaGroupB != null && itemM != null) {
                    JunkScanSDKActivity.this.mediaGroupB.subItems.add(itemM);
                    JunkScanSDKActivity.this.mediaGroupB.size += itemM.size;
                }
                junkAdapter.notifyDataSetChanged();
                refreshGroupSize(Long.valueOf(xy.size));
            }

            // APK, temp and log results share one path: build the row, let addItemToGroup place it
            // by list position, then add its size and refresh levels 3 to 5.
            public void onApkEmitOne(ApkJunk b2) {
                JunkChildItem apkItem = buildApkItem(b2);
                addItemToGroup(JunkScanSDKActivity.this,apkItem);
                refreshWithSize(b2.size);
            }

            public void onTempEmitOne(TempJunk g2) {
                JunkChildItem tempItem = buildTempItem(g2);
                addItemToGroup(JunkScanSDKActivity.this,tempItem);
                refreshWithSize(g2.size);
            }

            public void onLogEmitOne(LogJunk f1) {
                JunkChildItem logItem = buildLogItem(f1);
                addItemToGroup(JunkScanSDKActivity.this,logItem);
                refreshWithSize(f1.size);
            }

            // Only the string is built here; addCacheRouteItem does the real work.
            public void onCacheRouteEmitOne(CacheRoute routeBeen) {
                StringBuilder sb = new StringBuilder();
                sb.append("onCacheJunkEmitOne routeBeen:");
                sb.append(routeBeen);
                addCacheRouteItem(routeBeen);
            }

            @Override
            public void onSdcardEmitOne(SdcardJunk c1) {
                StringUtils.newBuilder("onThumbnailJunkEmitOne sDcardRubbishResult:").append(c1.result).toString();
            }

            @Override
            public void onMediaFileEmitOne(JunkType mediaJunkType, MediaFile mediaFile) {
                StringUtils.newBuilder("onMediaFileJunkEmitOne mediaFile:").append(mediaFile.path).append(",type:").append(mediaJunkType).toString();
                if (mediaJunkType == JunkType.DOC) {
                    addMediaItemFor(JunkScanSDKActivity.this, mediaFile);
                }
                if (mediaJunkType == JunkType.AUDIO) {
                    addApkItemFor(JunkScanSDKActivity.this,mediaFile);
                }

            }

            // Marks level 7 for DOC or level 8 for AUDIO in both the store and the adapter, then
            // checks for the end; scanIfReady runs tryFinishScan once more for every type.
            public void onMediaFileScanSucceed(JunkType mediaJunkType) {
                StringUtils.newBuilder("onMediaFileJunkScanSucceed ").append(mediaJunkType.toString()).toString();
                if (mediaJunkType == JunkType.DOC) {
                    for (ExpandableHeaderItem groupEntry : groupStore.getGroups()) {
                        if (groupEntry.level != 7) {
                            continue;
                        }
                        groupEntry.selectedCount = 1;
                    }
                    for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>)junkAdapter.getItems()) {
                        if (groupEntry.level == 7) {
                            groupEntry.selectedCount = 1;
                        }
                    }
                    junkAdapter.notifyDataSetChanged();
                    tryFinishScan();
                }
                if (mediaJunkType == JunkType.AUDIO) {
                    for (ExpandableHeaderItem groupEntry : groupStore.getGroups()) {
                        if (groupEntry.level != 8) {
                            continue;
                        }
                        groupEntry.selectedCount = 1;
                    }
                    for (ExpandableHeaderItem next : (List<ExpandableHeaderItem>)junkAdapter.getItems()) {
                        if (next.level == 8) {
                            next.selectedCount = 1;
                        }
                    }
                    junkAdapter.notifyDataSetChanged();
                    tryFinishScan();
                }
                scanIfReady(JunkScanSDKActivity.this);
            }

            @Override
            public void onScanStart() {

            }
        };
        ((AppContext)this.cleanSdk).startScan(this.scanCallback, true);
    }

    /**
     * Same as onFinish's cache items branch, except the adapter's level 1 headers get
     * selectedCount 1 directly and their size is not copied from groupMap.
     */
    public static void markCacheScanDone(JunkScanSDKActivity activity) {
        activity.cacheItemsDone = true;
        for(ExpandableHeaderItem groupEntry : activity.groupStore.getGroups()) {
            if(groupEntry.level != 1) {
                continue;
            }
            groupEntry.selectedCount = 1;
        }
        for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>) activity.junkAdapter.getItems()) {
            if(groupEntry.level == 1) {
                groupEntry.selectedCount = 1;
            }
        }
        activity.junkAdapter.notifyDataSetChanged();
        activity.tryFinishScan();
    }

    /**
     * Only runs the end check; used by the media callback and the audio listener.
     */
    public static void scanIfReady(JunkScanSDKActivity activity) {
        activity.tryFinishScan();
    }

    /**
     * Returns the flag it was given, so it can be used inside an expression.
     */
    public static boolean setCacheDone(JunkScanSDKActivity activity, boolean flag) {
        activity.cacheDone = flag;
        return flag;
    }

    /**
     * Static forwarders let the nested listener classes reach the instance row builders.
     */
    public static void addMediaItemFor(JunkScanSDKActivity activity, MediaFile mediaFile) {
        activity.addMediaItem(mediaFile);
    }

    public static void addApkItemFor(JunkScanSDKActivity activity, MediaFile mediaFile) {
        activity.addApkItem(mediaFile);
    }

    /**
     * Adds one level 7 row; the adapter's level 7 header is set to checkedState 0, so its whole
     * size counts as selected in updateTotalSizeText.
     */
    public final void addMediaItem(MediaFile mediaFile) {

        JunkChildItem child = new JunkChildItem(7);
        child.size = mediaFile.size;
        child.name = mediaFile.title;
        child.description = mediaFile.path;
        this.fileCount++;
        child.buildKey();
        child.selected = false;
        child.expanded = true;
        this.thumbnailGroup.subItems.add(child);
        this.thumbnailGroup.size += child.size;
        // The file size also goes into the running scan total shown in the header.
        addScannedSize(mediaFile.size);
        for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>)this.junkAdapter.getItems()) {
            if (groupEntry.level == 7) {
                groupEntry.size = this.thumbnailGroup.size;
                StringUtils.newBuilder("junkGroup.mSize = ").append(groupEntry.size).toString();
                groupEntry.checkedState = 0;
            }
        }
        this.junkAdapter.notifyDataSetChanged();
    }

    public static void finishCacheStep(JunkScanSDKActivity activity) {
        // Adds only the growth of scannedSize since the last call; scannedSize 800 with
        // lastScanTime 500 adds 300 to scanTotalSize.
        long currentTime = activity.scanProgress2.scannedSize;
        long stepTime = currentTime - activity.lastScanTime;
        activity.lastScanTime = currentTime;
        activity.scanTotalSize += stepTime;
        SizeInfo size = AppUtils2.formatByteSize(activity.getApplicationContext(), activity.scanTotalSize);
        activity.memorySizeText.setText(size.value);
        activity.headUnitText.setText(size.unit);
        ArrayList<Integer> groupIds = new ArrayList<>();
        groupIds.add(Integer.valueOf(0));
        // Copies level 0's selected count and size from groupMap into the adapter header.
        activity.refreshGroups(groupIds);
        activity.tryFinishScan();
        // When the cache stage is done, a 100 ms timer on io feeds ScanNextFunction and then
        // ScanDoneSubscriber on the main thread; otherwise the label shows the item being scanned.
        if (activity.cacheDone) {
            Observable<Long> timer = Observable.timer(100, TimeUnit.MILLISECONDS);
            Scheduler ioScheduler = Schedulers.io();
            activity.scanDoneTask = timer.subscribeOn(ioScheduler).flatMap(new ScanNextFunction(activity)).observeOn(AndroidSchedulers.mainThread()).subscribe((new ScanDoneSubscriber(activity)));
            return;
        }
        TextView textView = activity.scanNowText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(activity.getResources().getString(R.string.junk_clean_scan));
        sb2.append(activity.scanProgress2.currentName);
        textView.setText(sb2.toString());
    }

    /**
     * Entry point for starting the junk screen: a clean less than 600000 ms ago opens the result
     * page without a transition animation, and otherwise the scan opens.
     */
    public static void launchResultOrScan(Activity result) {
        try {
            // 十分钟内清理过则直接显示结果页
            boolean scannedOnce = (System.currentTimeMillis() - AppSettings.getInstance().preferences.getLong("last_cleaned_time", 0L)) < 600000L;
            if (scannedOnce) {
                result.startActivity(new Intent(result, JunkResultOkActivity.class));
                result.overridePendingTransition(0, 0);
            } else {
                result.startActivity(new Intent(result, JunkScanSDKActivity.class));
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Static forwarders to the instance builders and adders, with the same results as calling them
     * directly.
     */
    public static JunkChildItem buildApkItemFor(JunkScanSDKActivity activity, ApkJunk apkJunk) {
        return activity.buildApkItem(apkJunk);
    }

    /**
     * Returns the flag it was given, like setCacheDone.
     */
    public static boolean setOtherDone(JunkScanSDKActivity activity, boolean flag) {
        activity.otherDone = flag;
        return flag;
    }

    public static JunkChildItem buildTempItemFor(JunkScanSDKActivity activity, TempJunk j) {
        return activity.buildTempItem(j);
    }

    public static JunkChildItem buildLogItemFor(JunkScanSDKActivity activity, LogJunk f1) {
        return activity.buildLogItem(f1);
    }

    public static void addCacheRouteItemFor(JunkScanSDKActivity activity, CacheRoute hz1) {
        activity.addCacheRouteItem(hz1);
    }

    public static void addResidualItemFor(JunkScanSDKActivity activity, ResidualJunk j) {
        activity.addResidualItem(j);
    }

    public static JunkChildItem buildCacheRecordItemFor(JunkScanSDKActivity activity, CacheRecord record) {
        return activity.buildCacheRecordItem(record);
    }

    /**
     * Builds one level 1 row from a cache route; for example, three route items with one protected
     * give checkState 2, and the protected one starts unchecked.
     */
    public final void addCacheRouteItem(CacheRoute routeBeen) {
        int unCheckedItemCounts = 0;
        JunkChildItem junkChildItem = new JunkChildItem(1);
        junkChildItem.size = routeBeen.size;
        junkChildItem.name = routeBeen.label;
        junkChildItem.pkgName = routeBeen.packageName;
        ArrayList<CacheRouteItem> childrenList = routeBeen.items;
        long totalProtectedSize = 0;
        // Every route item goes into both children and selectedChildren; protectedFlag items start
        // unchecked and their size is added to totalProtectedSize.
        for (int i = 0; i < childrenList.size(); i++) {
            CacheRouteItem childItem = (CacheRouteItem) childrenList.get(i);
            CacheItem cacheItem = new CacheItem();
            cacheItem.name = childItem.name;
            cacheItem.size = childItem.size;
            if (childItem.protectedFlag) {
                unCheckedItemCounts++;
                totalProtectedSize += cacheItem.size;
                cacheItem.checked = false;
            } else {
                cacheItem.checked = true;
            }
            cacheItem.path = childItem.path;
            junkChildItem.children.add(cacheItem);
            junkChildItem.selectedChildren.add(cacheItem);
        }
        // No protected items gives 0, all protected gives 1 and some gives 2; with an empty list
        // the first two tests both match, and the later one leaves 1.
        if (unCheckedItemCounts == 0) {
            junkChildItem.checkState = 0;
        }
        if (unCheckedItemCounts == childrenList.size()) {
            junkChildItem.checkState = 1;
        }
        if (!(unCheckedItemCounts == 0 || unCheckedItemCounts == childrenList.size())) {
            junkChildItem.checkState = 2;
        }
        junkChildItem.buildKey();
        junkChildItem.selected = false;
        junkChildItem.expanded = true;
        if (this.firstCacheFlag) {
            this.firstCacheFlag = false;
            junkChildItem.showBadge = true;
        } else {
            junkChildItem.showBadge = false;
        }
        // The route size is added to the scan total before the row joins cacheGroup.
        addScannedSize(routeBeen.size);
        this.cacheGroup.subItems.add(junkChildItem);
        this.cacheGroup.size += junkChildItem.size;
        // The level 1 header gets the new group size, and it turns to state 2 when this route has
        // nonzero protected size; otherwise its state is left as it was.
        for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>)this.junkAdapter.getItems()) {
            if (groupEntry.level == 1) {
                groupEntry.size = this.cacheGroup.size;
                if (totalProtectedSize != 0) {
                    groupEntry.checkedState = 2;
                }
            }
        }
        this.junkAdapter.notifyDataSetChanged();
    }

    /**
     * Adds to the running total and redraws the header; 1500 plus 500 gives 2000, formatted into a
     * value and a unit.
     */
    public final void addScannedSize(long j) {
        StringBuilder sb = new StringBuilder();
        sb.append("SizeFile = ");
        sb.append(j);
        this.scanTotalSize += j;
        SizeInfo size = AppUtils2.formatByteSize(getApplicationContext(), this.scanTotalSize);
        this.memorySizeText.setText(size.value);
        this.headUnitText.setText(size.unit);
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
            setupViews();
    }


    /**
     * Adds one level 2 row; for example, three items with one nonzero keepFlag leave the header at
     * state 2, three kept give 1, and none kept leaves the header state as it was.
     */
    public final void addResidualItem(ResidualJunk residualJunk) {
        JunkChildItem junkChildItem = new JunkChildItem(2);
        junkChildItem.size = residualJunk.size;
        junkChildItem.name = residualJunk.name;
        this.mediaCount++;
        if (residualJunk.keepFlag != 0) {
            this.residualCount++;
            junkChildItem.checkState = 1;
        } else {
            junkChildItem.checkState = 0;
        }
        junkChildItem.buildKey();
        junkChildItem.selected = false;
        junkChildItem.expanded = true;
        if (this.firstResidualFlag) {
            this.firstResidualFlag = false;
            junkChildItem.showBadge = true;
        } else {
            junkChildItem.showBadge = false;
        }
        this.apkGroup.subItems.add(junkChildItem);
        this.apkGroup.size += junkChildItem.size;
        addScannedSize(residualJunk.size);
        for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>)this.junkAdapter.getItems()) {
            if (groupEntry.level == 2) {
                groupEntry.size = this.apkGroup.size;
                if (this.residualCount == this.mediaCount) {
                    groupEntry.checkedState = 1;
                } else if (this.residualCount > 0) {
                    groupEntry.checkedState = 2;
                }
            }
        }
        this.junkAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one level 8 row to otherGroupB, the same way addMediaItem fills level 7.
     */
    public final void addApkItem(MediaFile mediaFile) {
        JunkChildItem child = new JunkChildItem(8);
        child.size = mediaFile.size;
        child.name = mediaFile.title;
        child.description = mediaFile.path;
        this.otherCount++;
        child.buildKey();
        child.selected = false;
        child.expanded = true;
        this.otherGroupB.subItems.add(child);
        this.otherGroupB.size += child.size;
        addScannedSize(mediaFile.size);

        for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>)this.junkAdapter.getItems()) {
            if (groupEntry.level == 8) {
                groupEntry.size = this.otherGroupB.size;
                groupEntry.checkedState = 0;
            }
        }
        this.junkAdapter.notifyDataSetChanged();
    }

    /**
     * For each id, the adapter header with that level copies selectedCount and size from groupMap;
     * an id at or above groupMap's size is skipped, so with 6 entries ids 6 and up do nothing.
     */
    public final void refreshGroups(ArrayList<Integer> groupIds) {
        if (groupIds != null && groupIds.size() > 0) {
            for (Integer intValue : groupIds) {
                int typeId = intValue;
                for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>)this.junkAdapter.getItems()) {
                    if (groupEntry.level == typeId && typeId < this.groupMap.size()) {
                        groupEntry.selectedCount = this.groupMap.get(typeId).selectedCount;
                        groupEntry.size = this.groupMap.get(typeId).size;
                    }
                }
            }
        }
    }

    /**
     * Group state 1 sets every child to 1, while 0 or 2 sets them to 0; in level 1 groups the
     * child's cache item list follows that choice.
     */
    public final void applyGroupSelection(ExpandableHeaderItem groupEntry) {
        if (groupEntry.subItems != null && groupEntry.subItems.size() > 0) {
            for (JunkChildItem child : groupEntry.subItems) {
                child.checkState = groupEntry.checkedState == 1 ? 1 : 0;
                if (groupEntry.level == 1) {
                    // A reselected child gets its cache items back from its full children list.
                    if (child.checkState == 0 && child.selectedChildren.isEmpty()) {
                        child.selectedChildren.addAll(child.children);
                    }
                    // Iterating over a copy keeps the clear() inside the loop from disturbing the
                    // iteration, so every copied item still gets its checked flag.
                    for (CacheItem cacheItem : new ArrayList<>(child.selectedChildren)) {
                        cacheItem.checked = child.checkState == 0;
                        if (child.checkState != 0) {
                            child.selectedChildren.clear();
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onRangeChanged(int i, int i2) {
        int type = i;
        ExpandableHeaderItem typeGroup = null;
        // If several headers share the level, the last one found is used.
        for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>)this.junkAdapter.getItems()) {
            if (groupEntry.level == type) {
                typeGroup = groupEntry;
            }
        }
        if (typeGroup != null) {
            if (typeGroup.subItems != null && typeGroup.subItems.size() > 0) {
                int selectedCount1 = 0;
                int uncheckedCount = 0;
                for (JunkChildItem child : typeGroup.subItems) {
                    if (child.checkState == 1) {
                        selectedCount1++;
                    }
                    if (child.checkState == 0) {
                        uncheckedCount++;
                    }
                    if (child.checkState == 2) {
                        typeGroup.checkedState = 2;
                        break;
                    }
                    StringBuilder sbStateTest = new StringBuilder();
                    sbStateTest.append(uncheckedCount);
                    sbStateTest.append("||");
                    sbStateTest.append(selectedCount1);
                    if (uncheckedCount != 0 && selectedCount1 != 0) {
                        typeGroup.checkedState = 2;
                        break;
                    }
                }
                // These checks run after the loop and can overwrite a state it set.
                if (uncheckedCount == 0) {
                    typeGroup.checkedState = 1;
                }
                if (uncheckedCount == typeGroup.subItems.size()) {
                    typeGroup.checkedState = 0;
                }
            }
        }
        updateTotalSizeText();
        this.junkAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the media stage: level 6 children are sorted by JunkSizeComparator, the first gets
     * the badge, and refreshGroupSize(0) refreshes level 6 without adding to the total.
     */
    public static void markMediaScanDone(JunkScanSDKActivity activity) {
        activity.mediaDone = true;
        for (ExpandableHeaderItem groupEntry : activity.groupStore.getGroups()) {
            if (groupEntry.level != 6) {
                continue;
            }
            Collections.sort(groupEntry.subItems, new JunkSizeComparator(activity));
            if (groupEntry.subItems.size() > 0) {
                groupEntry.subItems.get(0).showBadge = true;
            }
            groupEntry.selectedCount = 1;
        }
        activity.refreshGroupSize(Long.valueOf(0L));
        activity.tryFinishScan();
    }

    /**
     * Adds j to the scan total, then copies level 6 values into the adapter header when groupMap
     * has more than 6 entries.
     */
    public final void refreshGroupSize(Long j) {
        addScannedSize(j.longValue());
        for (ExpandableHeaderItem groupEntry : (List<ExpandableHeaderItem>)this.junkAdapter.getItems()) {
            if (groupEntry.level == 6 && 6 < this.groupMap.size()) {
                groupEntry.selectedCount = this.groupMap.get(6).selectedCount;
                groupEntry.size = this.groupMap.get(6).size;
            }
        }
        this.junkAdapter.notifyDataSetChanged();
    }

    /**
     * Adds size to the total and copies levels 4, 5 and 3 from groupMap into the adapter.
     */
    public void refreshWithSize(long size) {
        addScannedSize(size);
        ArrayList<Integer> groupIds = new ArrayList<>();
        groupIds.add(Integer.valueOf(4));
        groupIds.add(Integer.valueOf(5));
        groupIds.add(Integer.valueOf(3));
        refreshGroups(groupIds);
        this.junkAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the row into the junkGroups list at the position equal to its type (3, 4 or 5); an
     * index failure is caught and the row dropped, and the list is redrawn in every case.
     */
    public static void addItemToGroup(JunkScanSDKActivity activity, JunkChildItem itm) {
        if (activity.junkGroups != null && itm != null) {
            switch (itm.type) {
                case 3:
                    try {
                        ExpandableHeaderItem apkJunkGroup = (activity.junkGroups.get(3));
                        apkJunkGroup.subItems.add(itm);
                        apkJunkGroup.size += itm.size;
                    } catch (Exception e) {
                        if (activity.junkGroups != null) {
                            StringUtils.newBuilder("junkGroupFile::").append(activity.junkGroups.size()).append("").toString();
                        }
                    }
                    break;
                case 4:
                    try {
                        ExpandableHeaderItem tempGroup = (activity.junkGroups.get(4));
                        tempGroup.subItems.add(itm);
                        tempGroup.size += itm.size;
                    } catch (Exception e2) {
                        if (activity.junkGroups != null) {
                            StringUtils.newBuilder("junkGroupFile::").append(activity.junkGroups.size()).append("").toString();
                        }
                    }
                    break;
                case 5:
                    try {
                        ExpandableHeaderItem logGroup = (activity.junkGroups.get(5));
                        logGroup.subItems.add(itm);
                        logGroup.size += itm.size;
                    } catch (Exception e3) {
                        if (activity.junkGroups != null) {
                            StringUtils.newBuilder("junkGroupFile::").append(activity.junkGroups.size()).append("").toString();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        activity.junkAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a level 3 row; flag 1 is PackageManager.GET_ACTIVITIES, and pkgName stays unset when
     * the archive cannot be parsed and null comes back.
     */
    public final JunkChildItem buildApkItem(ApkJunk b2) {
        JunkChildItem apkItem = new JunkChildItem(3);
        apkItem.size = b2.size;
        apkItem.name = b2.name;
        apkItem.description = b2.path;
        apkItem.selected = false;
        apkItem.expanded = true;
        if (this.firstApkFlag) {
            this.firstApkFlag = false;
            apkItem.showBadge = true;
        } else {
            apkItem.showBadge = false;
        }
        PackageInfo packageInfo = MyApplication.instance.getPackageManager().getPackageArchiveInfo(b2.path, 1);
        if (packageInfo != null) {
            apkItem.pkgName = packageInfo.applicationInfo.packageName;
        }
        apkItem.buildKey();
        return apkItem;
    }

    /**
     * Builds a level 5 row that starts included (checkState 0), with the file path as the
     * description.
     */
    public final JunkChildItem buildLogItem(LogJunk f1) {
        JunkChildItem logItem = new JunkChildItem(5);
        logItem.size = f1.size;
        logItem.name = f1.name;
        logItem.checkState = 0;
        logItem.description = f1.path;
        logItem.selected = false;
        logItem.expanded = true;
        if (this.firstLogFlag) {
            this.firstLogFlag = false;
            logItem.showBadge = true;
        } else {
            logItem.showBadge = false;
        }
        logItem.buildKey();
        return logItem;
    }

    /**
     * Builds a level 4 row that starts included, with the path as the description and the badge
     * only on the first temp item.
     */
    public final JunkChildItem buildTempItem(TempJunk cleanTempJunk) {
        JunkChildItem junkChildItem = new JunkChildItem(4);
        junkChildItem.size = cleanTempJunk.size;
        junkChildItem.name = cleanTempJunk.name;
        junkChildItem.checkState = 0;
        junkChildItem.description = cleanTempJunk.path;
        junkChildItem.selected = false;
        junkChildItem.expanded = true;
        if (this.firstTempFlag) {
            this.firstTempFlag = false;
            junkChildItem.showBadge = true;
        } else {
            junkChildItem.showBadge = false;
        }
        junkChildItem.buildKey();
        return junkChildItem;
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
            setupViews();
    }

    /**
     * Thumbnails are the last step of the level 7 group: it is marked scanned and the list is
     * checked for the end of the scan.
     */
    public static void onThumbnailScanFinished(JunkScanSDKActivity activity) {
        // Updates only the store's level 7 groups here; refreshGroups then copies them into the
        // adapter header.
        for (ExpandableHeaderItem groupEntry : activity.groupStore.getGroups()) {
            if (groupEntry.level == 7) {
                groupEntry.selectedCount = 1;
            }
        }
        activity.refreshGroups(new ArrayList<>(Collections.singletonList(7)));
        activity.tryFinishScan();
    }

    /**
     * Redraws every row without changing any data.
     */
    public void refreshScanResult() {
        this.junkAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the app cache scan (JunkScanTask).
     */
    public static class ScanCallbackImpl extends JunkScanCallback {
        /**
         * The activity whose rows and sizes this callback updates.
         */
        public final JunkScanSDKActivity activity;

        public ScanCallbackImpl(JunkScanSDKActivity activity) {
            this.activity = activity;
        }

        /**
         * Each cache route becomes a level 1 row through addCacheRouteItem.
         */
        public void onCacheRoute(CacheRoute route) {
            addCacheRouteItemFor(activity, route);
        }

        /**
         * Only logs the error code; no stage flag is set here.
         */
        public void onScanError(int code, Throwable th) {
            StringUtils.logMessage("cache scan error ", code);
        }
    }

    /**
     * Receives the audio scan (AudioScanTask) and passes it on as media files.
     */
    public static class ScanListener extends JunkScanCallback {
        public final JunkScanSDKActivity activity;

        public ScanListener(JunkScanSDKActivity activity) {
            this.activity = activity;
        }

        /**
         * AUDIO files go to level 8 and every other type to level 7.
         */
        public void onFileFound(JunkType type, MediaFile mediaFile) {
            if (type == JunkType.AUDIO) {
                addApkItemFor(activity, mediaFile);
            } else {
                addMediaItemFor(activity, mediaFile);
            }
        }

        /**
         * The scan callback is set once the clean SDK is ready; until then only the end check runs.
         */
        public void onScanFinished(JunkType type) {
            if (activity.scanCallback != null) {
                activity.scanCallback.onMediaFileScanSucceed(type);
            } else {
                scanIfReady(activity);
            }
        }
    }

    /**
     * Receives the thumbnail scan (ThumbnailCleaner); each thumbnail becomes a level 7 row.
     */
    public static class ThumbnailScanListener extends JunkScanCallback {
        public final JunkScanSDKActivity activity;

        public ThumbnailScanListener(JunkScanSDKActivity activity) {
            this.activity = activity;
        }

        /**
         * Each reported thumbnail file becomes a level 7 row; with an empty file list and a key
         * that names an existing file, for example one image path, that key becomes the single
         * row.
         */
        public void onScanProgress(SdcardJunk junk) {
            if (activity.scanCallback != null) {
                activity.scanCallback.onSdcardEmitOne(junk);
            }
            ArrayList<String> paths = new ArrayList<>(junk.files);
            if (paths.isEmpty() && junk.key != null && new java.io.File(junk.key).isFile()) {
                paths.add(junk.key);
            }
            // File.length returns 0 for a path that no longer exists, so such a row adds nothing
            // to the sizes.
            for (String path : paths) {
                MediaFile mediaFile = new MediaFile(unnamed.EntryType.USELESSTHUMBNAIL);
                mediaFile.path = path;
                mediaFile.title = new java.io.File(path).getName();
                mediaFile.size = new java.io.File(path).length();
                addMediaItemFor(activity, mediaFile);
            }
        }
    }
}
