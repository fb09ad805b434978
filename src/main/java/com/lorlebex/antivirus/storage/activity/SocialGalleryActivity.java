/*
 * Shows one package's images, named by the packageName intent extra, in a three-column grid and
 * deletes the ones the user selects. selectedCount tracks the selection and drives the next
 * button. deleteSelected removes files from SocialActivity's shared imageFilesMap list and
 * subtracts their count and bytes from imageCountMap and imageSizeMap.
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
import unnamed.GalleryAdapter;
import unnamed.GalleryBindListener;
import unnamed.GalleryClickListener;
import unnamed.GalleryTouchListener;
import unnamed.MediaItem;

public class SocialGalleryActivity extends BaseActivity3 {

    public TextView titleView;

    public TextView nextView;

    public RecyclerView recyclerView;
    public FrameLayout selectAllLayout;
    public ImageView selectIcon;

    public GalleryAdapter galleryAdapter;

    /**
     * Number of selected images; onSelectionChanged moves it and deleteSelected resets it to 0.
     */
    public int selectedCount;
    public String packageName;

    public Animation animation;

    /**
     * Adds delta to selectedCount. The next button turns on only on a step from 0 to 1 and off
     * only on a step from 1 to 0, so a jump from 0 to 5 changes neither; any negative delta clears
     * the select-all icon.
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

        galleryAdapter = new GalleryAdapter(this, new GalleryBindListener(this), getIntent().getStringExtra("packageName"));

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(galleryAdapter);

        nextView.setOnTouchListener(new GalleryTouchListener(this));
        selectAllLayout.setOnClickListener(new GalleryClickListener(this));
    }

    public final void deleteSelected() {
        // The activity's lock is held for the whole delete and map update.
        synchronized (this) {
            // Needs an image list and count and size entries for packageName in SocialActivity's
            // maps.
            ArrayList<MediaItem> temps = SocialActivity.imageFilesMap.get(packageName);
            int totalDeleted = 0;
            long totalSize = 0;
            Iterator<MediaItem> it = temps.iterator();
            while (it.hasNext()) {
                MediaItem media = it.next();
                if (media.selected) {
                    totalDeleted++;
                    // The size is taken before the file is deleted, and removal goes through the
                    // iterator so the loop stays valid.
                    totalSize += media.file.length();
                    CommonUtils.deleteImageByPath(media.file.getPath());
                    it.remove();
                }
            }

            // Example: 10 stored images of 5,000,000 bytes, minus 2 deleted files of 1,000,000
            // bytes each, leave 8 and 3,000,000.
            totalDeleted = SocialActivity.imageCountMap.get(packageName) - totalDeleted;
            SocialActivity.imageCountMap.put(packageName, totalDeleted);

            totalSize = SocialActivity.imageSizeMap.get(packageName) - totalSize;
            SocialActivity.imageSizeMap.put(packageName, totalSize);

            // The adapter redraws from the shortened list; the button and counter reset because no
            // selected item remains.
            galleryAdapter.notifyDataSetChanged();
            nextView.setEnabled(false);
            selectedCount = 0;
        }
    }
}
