/*
 * Pairs the per-package list in SocialActivity.videoFilesMap with thumbnails loaded by Glide. Taps
 * go to VideoBindListener, which owns the selected flag; the adapter only mirrors that flag in
 * each row's select icon.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.SocialGalleryVideoActivity;
import com.lorlebex.antivirus.storage.activity.SocialActivity;

import java.util.ArrayList;

/**
 * One social app's videos in a grid, read from the shared list so deletions show at once; a tap
 * picks or unpicks one.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    public final SocialGalleryVideoActivity activity;
    public final VideoBindListener listener;
    public final ArrayList<MediaItem> items;

    public VideoAdapter(SocialGalleryVideoActivity activity, VideoBindListener listener, String packageName) {
        this.activity = activity;
        this.listener = listener;
        ArrayList<MediaItem> files = SocialActivity.videoFilesMap.get(packageName);
        // When the package has no entry, a fresh empty list is used that the map does not hold, so
        // the grid stays empty even if an entry is added later.
        this.items = files == null ? new ArrayList<MediaItem>() : files;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MediaItem item = items.get(position);
        // Set on every bind because holders are recycled and would otherwise keep the previous
        // item's icon state.
        holder.selectView.setSelected(item.selected);
        Glide.with(activity).load(item.file).into(holder.thumbView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
                // The listener has already flipped item.selected, so the icon is set from the new
                // value and the two never disagree.
                holder.selectView.setSelected(item.selected);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public ImageView selectView;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.iv_thumb);
            selectView = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
