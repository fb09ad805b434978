/*
 * Binds a list of image groups to RecyclerView rows. onCreateViewHolder inflates a row layout and
 * wraps it in an ImageViewHolder, and onBindViewHolder hands the group at that position to the
 * row's NineGridView and writes the group's date into its TextView. The constructor keeps the
 * caller's list by reference instead of copying it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter2 extends RecyclerView.Adapter {

    public Context context;
    public List<AudioGroup<ImageFile>> items = new ArrayList<>();

    public GalleryAdapter2(Context c, List<AudioGroup<ImageFile>> list) {
        context = c;
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The cast holds because onCreateViewHolder creates an ImageViewHolder for every view
        // type.
        ImageViewHolder viewHolder = (ImageViewHolder) holder;

        viewHolder.imageView.setPosition(items.get(position));


        viewHolder.dateView.setText(items.get(position).date);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);

        return new ImageViewHolder(itemView);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public NineGridView imageView;
        public TextView dateView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (NineGridView) itemView
                    .findViewById(R.id.nine_grid_test);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);


        }

    }
}
