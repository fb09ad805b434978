/*
 * Shows one package's videos, named by the packageName extra, in a three-column grid that uses the
 * image gallery's layout and title, and deletes the selected ones. deleteSelected edits
 * SocialActivity's shared videoFilesMap list and subtracts from videoCountMap and videoSizeMap,
 * which SocialActivity reads when it rebuilds its totals.
 */
package com.lorlebex.antivirus.storage.activity;

import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BaseActivity3;
import unnamed.CommonUtils;
import unnamed.MediaItem;
import unnamed.VideoAdapter;
import unnamed.VideoBindListener;
import unnamed.VideoClickListener;
import unnamed.VideoTouchListener;

public class SocialGalleryVideoActivity extends BaseActivity3 {

    public TextView titleView;

    public TextView nextView;

    public RecyclerView recyclerView;
    public FrameLayout selectAllLayout;
    public ImageView selectIcon;

    public VideoAdapter videoAdapter;

    /**
     * Count of selected videos; onSelectionChanged moves it and deleteSelected resets it.
     */
    public int selectedCount;
    public String packageName;

    public Animation animation;

    /**
     * The next button is enabled when the count steps from 0 to 1 and disabled when it steps from
     * 1 to 0; other changes leave it as it is, and any decrease clears the select-all icon.
     */
    public void onSelectionChanged(int delta) {
        int origin = selectedCount;
        selectedCount += delta;
        if (delta < 0) {
            selectIcon.setSelected(false);
        }
        if (origin == 1 && selectedCount == 0) {
            nextView.setEnabled(false);
        }
        if (origin == 0 && selectedCount == 1) {
            nextView.setEnabled(true);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_social_gallery);
        setStatusBarColor(getResources().getColor(R.color.tab));

        packageName = getIntent().getStringExtra("packageName");

        titleView = findViewById(R.id.tv_name);
        titleView.setText(getResources().getString(R.string.notification_toggle_gallery));
        recyclerView = findViewById(R.id.rv_main);
        nextView = findViewById(R.id.tv_next);
        selectAllLayout = findViewById(R.id.fl_all_select);
        selectIcon = findViewById(R.id.iv_select);

        videoAdapter = new VideoAdapter(this, new VideoBindListener(this),getIntent().getStringExtra("packageName"));

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(videoAdapter);

        nextView.setOnTouchListener(new VideoTouchListener(this));
        selectAllLayout.setOnClickListener(new VideoClickListener(this));
    }

    public final void deleteSelected() {
        // Runs without a lock and needs a video list plus count and size entries for packageName
        // in SocialActivity's maps.
        ArrayList<MediaItem> temps = SocialActivity.videoFilesMap.get(packageName);
        int totalDeleted = 0;
        long totalSize = 0;
        Iterator<MediaItem> it = temps.iterator();
        while (it.hasNext()) {
            MediaItem media = it.next();
            if (media.selected) {
                totalDeleted++;
                // The length is read before deleting, since it reads 0 afterwards.
                totalSize += media.file.length();
                CommonUtils.deleteImageByPath(media.file.getPath());
                // Removing through the iterator keeps the loop valid while the list shrinks.
                it.remove();
            }
        }

        // Example: 6 stored videos of 40,000,000 bytes, minus one deleted 15,000,000-byte video,
        // leave 5 and 25,000,000.
        totalDeleted = SocialActivity.videoCountMap.get(packageName) - totalDeleted;
        SocialActivity.videoCountMap.put(packageName, totalDeleted);


        totalSize =  SocialActivity.videoSizeMap.get(packageName) - totalSize;
        SocialActivity.videoSizeMap.put(packageName, totalSize);

        // Redraws from the shortened list and clears the selection state, since every selected
        // item is gone.
        videoAdapter.notifyDataSetChanged();
        nextView.setEnabled(false);
        selectedCount = 0;
    }
}
