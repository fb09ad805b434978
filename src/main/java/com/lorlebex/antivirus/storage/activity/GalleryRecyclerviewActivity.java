/*
 * Screen that shows scanned images in a three-column grid under a draggable header, tracks
 * selections and deletes the selected files. initView wires the grid, its span lookup and an
 * adapter over selectedFiles, then starts a scan that reports to a GridScanCallback.
 * updateSelectedCount keeps the count and next button in step. removeSelectedFiles, also reached
 * through the static removeSelected, deletes selected files from storage, drops groups left with
 * exactly two entries and resets the count, button and size text. groupCounts is scratch state
 * used only inside that removal.
 */
package com.lorlebex.antivirus.storage.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.similar.view.DynamicHeadRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.litepal.LitePalApplication;

import com.bumptech.glide.Glide;

import unnamed.AppUtils2;
import unnamed.BaseActivity3;
import unnamed.CommonUtils;
import unnamed.GalleryTouchListener2;
import unnamed.GallerySpanSizeLookup;
import unnamed.GridScanCallback;
import unnamed.GridSpaceDecoration;
import unnamed.ImageGridAdapter;
import unnamed.ItemSelectCallback;
import unnamed.SelectableFile;

public class GalleryRecyclerviewActivity extends BaseActivity3 {

    // UI
    public TextView storageText;
    public TextView countText;
    public TextView nextButton;
    public ImageGridAdapter adapter;
    public DynamicHeadRecyclerView imageList;
    public Animation animation;

    // data
    public ArrayList<SelectableFile> selectedFiles = new ArrayList<>();
    public long totalSize;
    public int pendingCount;
    public int selectedCount;
    public int pendingCount2;
    /**
     * Maps a group id to the number of its unselected entries seen during removal; emptied at the
     * end of each run.
     */
    public HashMap<Integer, Integer> groupCounts = new HashMap<>();

    /**
     * Static entry point that only forwards to removeSelectedFiles for code holding an activity
     * reference.
     */
    public static void removeSelected(GalleryRecyclerviewActivity activity) {
        activity.removeSelectedFiles();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        startButtonAnimation();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_gallery);
        System.gc();
        int tableColor = getResources().getColor(R.color.tab);
        setStatusBarColor(tableColor);
        storageText = (TextView) findViewById(R.id.tv_storage);
        countText = (TextView) findViewById(R.id.tv_num);
        countText.setText(selectedCount + " " + getResources().getString(R.string.space_similar_files_to));
        nextButton = (TextView) findViewById(R.id.tv_next);
        nextButton.setOnTouchListener(new GalleryTouchListener2(this));

        imageList = (DynamicHeadRecyclerView) findViewById(R.id.rv_image_pick);
        // Three spans per row; GallerySpanSizeLookup decides how many of them each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GallerySpanSizeLookup(this));
        imageList.setLayoutManager(gridLayoutManager);
        imageList.addItemDecoration(new GridSpaceDecoration());
        adapter = new ImageGridAdapter(this, selectedFiles, new ItemSelectCallback(this));
        imageList.setAdapter(adapter);

        FrameLayout headLayout = (FrameLayout) findViewById(R.id.fl_head);
        imageList.setDynamicView(headLayout);
        imageList.addOnScrollListener(new GalleryRecyclerviewActivity.ScrollListener());

        CommonUtils.loadImages(GalleryRecyclerviewActivity.this, new GridScanCallback(GalleryRecyclerviewActivity.this));

    }

    // next按钮从下方滑入的动画
    public void startButtonAnimation() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(nextButton, "TranslationY", AppUtils2.dpToPx(200.0F), 0);
        animator1.setDuration(600);
        animator1.start();
    }

    /**
     * Applies a signed delta. The next button enables only on the step from 0 to 1 and disables
     * only on the step from 1 to 0, so a jump such as 0 to 3 leaves it unchanged.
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

    // 删除已选文件, 移除只剩两项的分组, 并刷新计数和大小
    public final void removeSelectedFiles() {
        // Locks on the activity so both passes over selectedFiles and the shared counters cannot
        // interleave with other code synchronized on it.
        synchronized (this) {
            // First pass. Each selected entry subtracts its size from totalSize, has its file
            // deleted by path and is removed through the iterator, which avoids
            // ConcurrentModificationException. Each unselected entry adds one to its group's
            // count.
            for (Iterator<SelectableFile> iterator = selectedFiles.iterator(); iterator.hasNext(); ) {
                SelectableFile file = iterator.next();
                if (file.selected) {
                    totalSize -= file.file.size;
                    CommonUtils.deleteImageByPath(file.file.path);
                    iterator.remove();
                } else {
                    Integer key = file.groupId;
                    if (groupCounts.containsKey(key)) {
                        int count = groupCounts.get(key);
                        groupCounts.put(key, count + 1);
                    } else {
                        groupCounts.put(key, 1);
                    }
                }
            }
            // Second pass: a group left with exactly two unselected entries is dropped from the
            // list, though its files are not deleted. E.g. group 5 with four entries, two of them
            // selected, ends at count 2 and disappears; a group left with one or three entries
            // stays.
            for (Integer integer : groupCounts.keySet()) {
                int count = groupCounts.get(integer);
                if (count == 2) {
                    for (Iterator<SelectableFile> iterator1 = selectedFiles.iterator(); iterator1.hasNext(); ) {
                        SelectableFile imageFile2 = iterator1.next();
                        if (imageFile2.groupId == integer.intValue()) {
                            iterator1.remove();
                        }
                    }
                }
            }
            // Clearing keeps one run's counts out of the next. Every selected entry is gone by
            // now, so the count restarts at 0 and the button is disabled.
            groupCounts.clear();
            selectedCount = 0;
            countText.setText(selectedCount + " " + getResources().getString(R.string.space_similar_files_to));
            nextButton.setEnabled(false);
            // Shows the reduced totalSize as a short human-readable size, passed through
            // highlightFirstWord with 30 and the grey text color.
            SpannableString size = AppUtils2.highlightFirstWord(Formatter.formatShortFileSize(MyApplication.b, totalSize), 30, R.color.text_grey);
            storageText.setText(size);
        }
    }

    /**
     * Pauses Glide requests while dragging or settling and resumes them when idle; exceptions are
     * printed and scrolling goes on.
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
