/*
 * Screen that lists scanned audio files under a draggable header, with a selection count, a total
 * size and a next button. onCreate builds the views, the adapter and its SelectionCallback before
 * calling super.onCreate. initView starts an audio scan reporting to MusicScanCallback, and the
 * same scan runs again when request code 769 returns RESULT_OK. updateCountText redraws the size
 * and count texts from totalSize and selectedCount.
 */
package com.lorlebex.antivirus.storage.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.base.view.MyLinearLayoutManager;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.similar.view.DynamicHeadRecyclerView;
import com.lorlebex.antivirus.storage.filter.entity.AudioFile;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

import unnamed.AppUtils2;
import unnamed.AudioAdapter;
import unnamed.BaseActivity3;
import unnamed.CommonUtils;
import unnamed.ItemFadeAnimator;
import unnamed.ItemSpaceDecoration;
import unnamed.MusicNextTouchListener;
import unnamed.MusicScanCallback;
import unnamed.SelectionCallback;

public class MusicActivity extends BaseActivity3 {

    // UI
    public TextView storageText;
    public TextView countText;
    public TextView nextButton;
    public Animation animation;
    public AudioAdapter adapter;
    public DynamicHeadRecyclerView recyclerView;
    public FrameLayout headLayout;

    // data
    public ArrayList<AudioFile> audioFiles = new ArrayList<>();
    public long totalSize;
    public int selectedCount;
    public int itemCount;
    public ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * Static accessor returning itemCount for code that holds an activity reference.
     */
    public static int getItemCount(MusicActivity activity) {
        return activity.itemCount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 769) {
            if (resultCode == RESULT_OK) {
                // Only a successful result for this request code triggers a rescan with a new
                // callback; other codes and results are ignored here.
                CommonUtils.loadAudios(MusicActivity.this, new MusicScanCallback(MusicActivity.this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view and every view are set up before super.onCreate runs, so they already
        // exist during whatever the superclass does in onCreate.
        setContentView(R.layout.activity_music);
        setStatusBarColor(getResources().getColor(R.color.tab));
        storageText = (TextView) findViewById(R.id.tv_storage);
        countText = (TextView) findViewById(R.id.tv_num);
        nextButton = (TextView) findViewById(R.id.tv_next);
        nextButton.setOnTouchListener(new MusicNextTouchListener(this));
        recyclerView = (DynamicHeadRecyclerView) findViewById(R.id.rv_audio_pick);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AudioAdapter(this);
        recyclerView.setAdapter(adapter);
        ItemFadeAnimator fadeAnimator = new ItemFadeAnimator();
        recyclerView.setItemAnimator(fadeAnimator);
        recyclerView.addItemDecoration(new ItemSpaceDecoration());
        headLayout = (FrameLayout) findViewById(R.id.fl_head);
        recyclerView.setDynamicView(headLayout);
        adapter.setSelectionCallback(new SelectionCallback(this));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Slides the next button up from 200 dp below into place over 600 ms each time the screen
        // resumes.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(nextButton, "translationY", AppUtils2.dpToPx(200.0F), 0);
        animator1.setDuration(600).start();
    }

    @Override
    public void initView() {
        CommonUtils.loadAudios(MusicActivity.this, new MusicScanCallback(MusicActivity.this));
    }

    /**
     * Formats totalSize as a short file size and selectedCount with its label; call it after
     * either value changes to keep both texts in step.
     */
    public final void updateCountText() {
        SpannableString string = AppUtils2.highlightFirstWord(Formatter.formatShortFileSize(MyApplication.b, totalSize), 30, R.color.text_grey);
        storageText.setText(string);
        countText.setText(selectedCount + " " + getResources().getString(R.string.space_similar_files_to));
    }

}
