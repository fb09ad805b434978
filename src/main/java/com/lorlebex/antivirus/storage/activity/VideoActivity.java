/*
 * Lists the media store's videos in a recycler and tracks which ones are picked. initView wires
 * the views and the adapter, draws the empty header and starts the video load; the callback
 * replaces videoFiles, hands a copy to the adapter and refreshes the header. A tap on a row calls
 * toggle, which flips the file's selected flag, updates selectedFiles, selectedCount and
 * selectedSize together, and refreshes the header. The delete button's touches go to
 * VideoTouchListener2.
 */
package com.lorlebex.antivirus.storage.activity;

import android.animation.ObjectAnimator;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlebex.antivirus.base.view.MyLinearLayoutManager;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.similar.view.DynamicHeadRecyclerView;
import com.lorlebex.antivirus.storage.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.AudioGroup;
import unnamed.BaseActivity3;
import unnamed.CommonUtils;
import unnamed.ItemSpaceDecoration;
import unnamed.LoadCallback;
import unnamed.VideoTouchListener2;

/**
 * Lists the videos of the media store; picked ones are deleted through the delete button.
 */
public class VideoActivity extends BaseActivity3 {

    // UI
    public TextView storageText;
    public TextView countText;
    public TextView deleteButton;
    public Animation buttonAnimation;
    public VideoListAdapter adapter;
    public DynamicHeadRecyclerView recyclerView;

    // data
    public List<VideoFile> videoFiles = new ArrayList<>();
    public List<VideoFile> selectedFiles = new ArrayList<>();
    /**
     * Number of videos from the last load; set only in the load callback.
     */
    public int fileCount;
    /**
     * Changed only in toggle, one step up or down per tap.
     */
    public int selectedCount;
    /**
     * Sum of the picked files' bytes, changed only in toggle: picking 30 MB and then 20 MB gives
     * 50 MB, and unpicking the first leaves 20 MB.
     */
    public long selectedSize;

    @Override
    public void initView() {
        setContentView(R.layout.activity_video);
        setStatusBarColor(getResources().getColor(R.color.tab));
        storageText = (TextView) findViewById(R.id.tv_storage);
        countText = (TextView) findViewById(R.id.tv_num);
        deleteButton = (TextView) findViewById(R.id.tv_next);
        deleteButton.setOnTouchListener(new VideoTouchListener2(this));
        recyclerView = (DynamicHeadRecyclerView) findViewById(R.id.rv_video_pick);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemSpaceDecoration());
        adapter = new VideoListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setDynamicView((FrameLayout) findViewById(R.id.fl_head));
        // Runs before any data arrives, so the header shows a zero size and the button starts
        // disabled.
        refreshViews();

        CommonUtils.loadVideos(this, new LoadCallback<VideoFile>() {
            @Override
            public void onLoaded(List<AudioGroup<VideoFile>> groups) {
                // Loader 1 is destroyed once its results arrive, so it does not deliver them
                // again.
                getSupportLoaderManager().destroyLoader(1);
                // Clearing first makes a later delivery replace the list instead of doubling it.
                videoFiles.clear();
                for (AudioGroup<VideoFile> group : groups) {
                    videoFiles.addAll(group.files);
                }
                fileCount = videoFiles.size();
                // setData copies the list, so later changes to videoFiles reach the rows only
                // through another setData call.
                adapter.setData(videoFiles);
                refreshViews();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume slides the button up from 200 dp below its place to its place over 600 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(deleteButton, "translationY", AppUtils2.dpToPx(200.0F), 0);
        animator.setDuration(600).start();
        // The animator is added to animators, the list inherited from BaseActivity3.
        animators.add(animator);
    }

    /**
     * The picked list follows the videos still listed; shows their total size and the picked count.
     */
    public void refreshViews() {
        // Drops picks whose file is no longer listed; matching is by path through BaseFile.equals.
        selectedFiles.retainAll(videoFiles);
        long totalSize = 0;
        // The size is the total of all listed videos, not of the picked ones: videos of 100 MB and
        // 50 MB show 150 MB whatever is picked.
        for (VideoFile file : videoFiles) {
            totalSize += file.size;
        }
        storageText.setText(Formatter.formatShortFileSize(this, totalSize));
        // The shown count comes from selectedFiles.size(), not from selectedCount.
        countText.setText(selectedFiles.size() + " " + getResources().getString(R.string.space_similar_files_to));
        // The delete button is enabled only while at least one video is picked.
        deleteButton.setEnabled(!selectedFiles.isEmpty());
    }

    public void toggle(VideoFile file) {
        // The flag lives on the VideoFile object that the adapter's copied list shares, so the row
        // sees the change too.
        file.selected = !file.selected;
        if (file.selected) {
            selectedFiles.add(file);
            selectedCount++;
            selectedSize += file.size;
        } else {
            // remove matches by path through BaseFile.equals.
            selectedFiles.remove(file);
            selectedCount--;
            selectedSize -= file.size;
        }
        refreshViews();
    }

    public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

        public List<VideoFile> items = new ArrayList<>();

        public void setData(List<VideoFile> items) {
            // A copy is kept, so the caller's list can change without disturbing the adapter's
            // positions.
            this.items = new ArrayList<>(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(VideoActivity.this).inflate(R.layout.item_video, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final VideoFile file = items.get(position);
            holder.titleView.setText(file.title);
            holder.sizeView.setText(Formatter.formatShortFileSize(VideoActivity.this, file.size));
            holder.selectView.setSelected(file.selected);
            // The thumbnail path is used when there is one; otherwise Glide is given the video
            // file's own path.
            Glide.with(VideoActivity.this).load(file.thumbnail != null ? file.thumbnail : file.path).into(holder.thumbView);
            // The listener holds this row's file and holder; binding the row again replaces it
            // with one for the new file.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(file);
                    // The icon is set directly instead of notifying the adapter, so only this row
                    // is redrawn.
                    holder.selectView.setSelected(file.selected);
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbView;
            public TextView titleView;
            public TextView sizeView;
            public ImageView selectView;

            public ViewHolder(View itemView) {
                super(itemView);
                thumbView = (ImageView) itemView.findViewById(R.id.iv_thumb);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                sizeView = (TextView) itemView.findViewById(R.id.tv_size);
                selectView = (ImageView) itemView.findViewById(R.id.iv_select);
            }
        }
    }
}
