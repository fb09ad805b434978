/*
 * Screen that shows scanned images as a vertical list under a draggable header, with a count of
 * selected files and a next button. initView builds the views, gives selectedFiles to the adapter
 * and starts an image scan that reports to a ScanCallback3 bound to this activity.
 * updateSelectedCount keeps the count text and the button's enabled state in step. A scroll
 * listener pauses Glide loading while the list moves.
 */
package com.lorlebex.antivirus.storage.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.similar.view.DynamicHeadRecyclerView;
import com.lorlebex.antivirus.storage.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

import com.bumptech.glide.Glide;

import unnamed.AppUtils2;
import unnamed.AudioGroup;
import unnamed.BaseActivity3;
import unnamed.CommonUtils;
import unnamed.GalleryAdapter2;
import unnamed.ItemSpaceDecoration;
import unnamed.NextButtonTouchListener;
import unnamed.ScanCallback3;

public class GalleryActivity extends BaseActivity3 {

    // UI
    public TextView storageText;
    public TextView countText;
    public TextView nextButton;
    public GalleryAdapter2 adapter;
    public DynamicHeadRecyclerView imageList;
    public Animation animation;

    // data
    public List<AudioGroup<ImageFile>> selectedFiles = new ArrayList<>();
    public long totalSize;
    public int pendingCount;
    public int selectedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Drops Glide's in-memory image cache before the activity is torn down.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the next button slides in again each time the screen returns to
        // the foreground.
        startButtonAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_gallery);
        System.gc();
        int tableColor = getResources().getColor(R.color.tab);
        setStatusBarColor(tableColor);
        storageText = (TextView) findViewById(R.id.tv_storage);
        countText = (TextView) findViewById(R.id.tv_num);
        // Shows the initial count, 0 unless selectedCount was already changed, followed by the
        // localized label.
        countText.setText(selectedCount + " " + getResources().getString(R.string.space_similar_files_to));
        nextButton = (TextView) findViewById(R.id.tv_next);
        nextButton.setOnTouchListener(new NextButtonTouchListener(this));

        imageList = (DynamicHeadRecyclerView) findViewById(R.id.rv_image_pick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        imageList.setLayoutManager(layoutManager);
        imageList.addItemDecoration(new ItemSpaceDecoration());
        adapter = new GalleryAdapter2(GalleryActivity.this, selectedFiles);
        imageList.setAdapter(adapter);

        FrameLayout headLayout = (FrameLayout) findViewById(R.id.fl_head);
        // The head FrameLayout becomes the view the list grows and shrinks on vertical drags.
        imageList.setDynamicView(headLayout);
        imageList.addOnScrollListener(new ScrollListener());

        // Started only after the adapter and list are attached, so both already exist whenever
        // ScanCallback3 runs.
        CommonUtils.loadImages(GalleryActivity.this, new ScanCallback3(GalleryActivity.this));

    }

    // next按钮从下方滑入的动画
    public void startButtonAnimation() {
        // Animates translationY from 200 dp, converted to pixels, down to 0 over 600 ms, moving
        // the button up from below into its laid-out position.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(nextButton, "TranslationY", AppUtils2.dpToPx(200.0F), 0);
        animator1.setDuration(600);
        animator1.start();
    }

    /**
     * Adds a signed delta and refreshes the text. The button changes only on a step between
     * exactly 1 and 0: 1 with -1 disables it and 0 with +1 enables it, while other changes such as
     * 0 to 3 leave its state as it was.
     */
    public void updateSelectedCount(int count) {
        int preCount = selectedCount;
        selectedCount += count;
        countText.setText(selectedCount + " " + getResources().getString(R.string.space_similar_files_to));
        if (preCount == 1 && selectedCount == 0) {
            nextButton.setEnabled(false);
        }
        if (preCount == 0 && selectedCount == 1) {
            nextButton.setEnabled(true);
        }
    }

    /**
     * Pauses Glide requests while the list is dragged or settles after a fling and resumes them
     * once it is idle, so images load only when scrolling stops. Failures are printed and ignored.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recycler, int dx, int dy) {
        }

        // 滚动时暂停, 停止滚动后恢复
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    try {
                        Glide.with(LitePalApplication.getContext()).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    try {
                        Glide.with(LitePalApplication.getContext()).resumeRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    try {
                        Glide.with(LitePalApplication.getContext()).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
