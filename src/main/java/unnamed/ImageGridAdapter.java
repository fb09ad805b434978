/*
 * Renders the flat SelectableFile list built for the gallery. The view type is the row's own type:
 * pictures get a thumbnail cell, and every other type gets a header cell, whose title is blank for
 * footers. Glide loads each thumbnail from the file path. A tap goes to ItemSelectCallback, which
 * flips the row's selected flag and adjusts the activity's count; the cell's marker is then
 * repainted from that flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.GalleryRecyclerviewActivity;

import java.util.List;

/**
 * The picture grid: each folder's name, then its pictures; a tap on a picture picks it.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final GalleryRecyclerviewActivity activity;
    public final List<SelectableFile> items;
    public final ItemSelectCallback selection;

    public ImageGridAdapter(GalleryRecyclerviewActivity activity, List<SelectableFile> items, ItemSelectCallback selection) {
        this.activity = activity;
        this.items = items;
        this.selection = selection;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw type constant, so onCreateViewHolder receives TYPE_PICTURE, TYPE_HEADER
        // or TYPE_FOOTER.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == SelectableFile.TYPE_PICTURE) {
            return new PictureHolder(inflater.inflate(R.layout.item_image_grid, parent, false));
        }
        // Headers and footers share this layout and holder.
        return new HeaderHolder(inflater.inflate(R.layout.item_image_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SelectableFile item = items.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).titleView.setText(item.type == SelectableFile.TYPE_HEADER ? item.title : "");
            return;
        }
        final PictureHolder pictureHolder = (PictureHolder) holder;
        // Set on every bind so a recycled cell does not keep the previous picture's marker.
        pictureHolder.selectView.setSelected(item.selected);
        Glide.with(activity).load(item.file.path).into(pictureHolder.thumbView);
        // A new listener is made on each bind and captures this position's item, replacing the
        // holder's earlier listener.
        pictureHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selection.onItemClick(item);
                // Repaints only this cell right after the callback flipped selected, without
                // notifying the adapter.
                pictureHolder.selectView.setSelected(item.selected);
            }
        });
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HeaderHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    public static class PictureHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public ImageView selectView;

        public PictureHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.iv_thumb);
            selectView = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
