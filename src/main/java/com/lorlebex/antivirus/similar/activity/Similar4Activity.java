/*
 * Screen listing groups of similar files, driven by static state kept in TrashHolder. initView
 * starts a background SimilarScanRunnable at most once per TrashHolder.scanStarted flag when
 * MainActivity.scanEnabled is set. It then either shows the results at once, if
 * TrashHolder.loadState is already 1, or polls every 200 ms and hands each tick to SimilarListener
 * until ValueFilter ends the stream. updateLoadState swaps the loading view for the list,
 * refreshStats copies sizes into the header and gates the next button, and a scroll listener
 * slides that button out of view and back.
 */
package com.lorlebex.antivirus.similar.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.base.view.MyLinearLayoutManager;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;
import com.lorlebex.antivirus.similar.view.DynamicHeadRecyclerView;

import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppUtils2;
import unnamed.BaseActivity3;
import unnamed.ItemSpaceDecoration;
import unnamed.SimilarAdapter;
import unnamed.SimilarCheckedListener;
import unnamed.SimilarListener;
import unnamed.SimilarScanRunnable;
import unnamed.SimilarTouchListener;
import unnamed.TrashHolder;
import unnamed.ValueFilter;

public class Similar4Activity extends BaseActivity3 {

    public TextView nextButton;
    public Disposable subscription;
    public SimilarAdapter adapter;
    public DynamicHeadRecyclerView recyclerView;
    public LinearLayout loadingLayout;
    public LinearLayout headLayout;
    public TextView storageText;
    public TextView numText;
    public Animation animation;
    public SwitchCompat switchView;
    /**
     * Distances accumulated in the current scroll direction; each is reset to zero when the other
     * direction is scrolled, so only consecutive movement counts toward the 30 pixel thresholds.
     */
    public int scrollUpDistance;
    public int scrollDownDistance;
    /**
     * showButton and hidden always flip together, so each slide-out or slide-in is triggered once
     * per change of direction rather than on every scroll event.
     */
    public boolean showButton = true;
    public boolean hidden;
    public int loadState;
    /**
     * showAnimator moves the button down by 100 dp, out of view, and hideAnimator moves it back to
     * 0; both are created on first use and restarted on later uses.
     */
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    public void refreshStats() {
        // Integer division by 1024 twice truncates, e.g. 5,500,000 / 1024 / 1024 gives 5.
        Long realTotal = TrashHolder.totalSize / 1024 / 1024;
        storageText.setText("" + realTotal);

        // The selected-size sentence replaces numText only in state 1, the state initView treats
        // as results ready; in state 0 numText keeps showing the scanning text.
        if (TrashHolder.loadState == 1) {
            String fullContent = TrashHolder.selectedSize + " " + getResources().getString(R.string.space_similar_files_to);
            String focus = TrashHolder.selectedSize + "";
            SpannableString spannableString = AppUtils2.highlightText(fullContent, focus, 17, R.color.text_grey);
            numText.setText(spannableString);
        }

        // Enabled and selected are set together so the button looks pressable exactly when it is;
        // a selection of zero disables it.
        if (TrashHolder.selectedSize != 0) {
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

        // Ending the polling stream here stops further ticks from reaching the listener after the
        // activity is gone.
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();

        super.onDestroy();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_similar_4);

        // scanStarted is set before the thread starts, so revisiting the screen while a scan runs
        // does not start a second one; loadState 0 sends initView down the polling branch below.
        if (MainActivity.scanEnabled && !TrashHolder.scanStarted) {
            TrashHolder.scanStarted=true;
            TrashHolder.loadState = 0;
            new Thread(new SimilarScanRunnable()).start();
        }

        setStatusBarColor(getResources().getColor(R.color.main_blue));

        nextButton = (TextView) findViewById(R.id.tv_next);
        nextButton.setOnTouchListener(new SimilarTouchListener(this));
        recyclerView = (DynamicHeadRecyclerView) findViewById(R.id.rv_main);
        initList();


        // These views must be looked up before setDynamicView and the state checks below use them.
        headLayout = (LinearLayout) findViewById(R.id.ll_head);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        storageText = (TextView) findViewById(R.id.tv_storage);
        numText = (TextView) findViewById(R.id.tv_num);
        switchView= (SwitchCompat) findViewById(R.id.iv_switch);

        recyclerView.setDynamicView(headLayout);

        // The stored value is applied before the listener is attached, so this call cannot fire
        // SimilarCheckedListener; the later call in the results branch sets the same value, so it
        // changes nothing.
        switchView.setChecked(TrashHolder.switchChecked);
        switchView.setOnCheckedChangeListener(new SimilarCheckedListener(this));

        // A scan that already reached state 1 is shown at once with a rebuilt list and fresh
        // stats, with no polling.
        if (TrashHolder.loadState == 1) {
            nextButton.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            initList();
            refreshStats();
            switchView.setChecked(TrashHolder.switchChecked);
        } else {
            // poll the scan state until the results are ready
            subscription = Flowable.interval(200, TimeUnit.MILLISECONDS).onBackpressureDrop()
                    .subscribeOn(Schedulers.io()).takeUntil(new ValueFilter(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimilarListener(this));
        }

        setupScrollListener();
    }



    /**
     * Each call builds a new SimilarAdapter; the spacing decoration is added only when none
     * exists, because decorations stay on the list across adapter swaps and initList runs more
     * than once.
     */
    public void initList(){

        adapter = new SimilarAdapter(this);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemSpaceDecoration());
        }
        recyclerView.setAdapter(adapter);

    }


    /**
     * State 1 rotates numText in around the Y axis from 90 to 0 degrees over 200 ms, hides the
     * loading view, shows the button and list, and rebuilds the adapter; state 0 shows the current
     * scanning text; state 2 and any other value change nothing.
     */
    public void updateLoadState(){
        switch (TrashHolder.loadState){
            case 1:
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(numText, "RotationY", 90, 0);
                animator1.setDuration(200);
                animator1.start();
                animators.add(animator1);

                nextButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                initList();
                break;
            case 0:
                String st="" + TrashHolder.scanningText;
                numText.setText(TrashHolder.scanningText);
                break;
            case 2:
                break;
        }
    }

    // slides the next button out when scrolling down and back in when scrolling up
    public void setupScrollListener(){

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Worked example: three downward scrolls of 12 px sum to 36 > 30, so the button
                // slides out on the third. A dy of 0 takes the else branch and also resets
                // scrollDownDistance.
                if (dy > 0) {
                    scrollDownDistance += dy;
                    scrollUpDistance=0;
                    if (scrollDownDistance > 30) {
                        if (showButton) {
                            hidden = true;
                            showButton = false;


                            // Any running reverse animation is cancelled first so the two
                            // animators do not both drive translationY.
                            if (showAnimator == null) {
                                if (hideAnimator != null && hideAnimator.isRunning()) {
                                    hideAnimator.cancel();
                                }

                                showAnimator = ObjectAnimator.ofFloat(nextButton, "TranslationY", 0, AppUtils2.dpToPx(100));
                                showAnimator.setDuration(300);
                                showAnimator.start();
                                animators.add(showAnimator);
                            } else {
                                // An animation that is already running is left alone rather than
                                // restarted from 0.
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
                    scrollDownDistance=0;
                    // Upward dy is negative, so the sum must fall below -30; e.g. two scrolls of
                    // -20 reach -40 and bring the button back.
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
}
