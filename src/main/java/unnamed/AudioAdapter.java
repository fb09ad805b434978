/*
 * Binds the music screen's AudioFiles to rows of R.layout.item_audio. Tapping a row's pick mark is
 * handled by SelectableClickListener, which gets this adapter and the holder, and a
 * SelectionCallback set from outside can hear of the change.
 */
package unnamed;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.MusicActivity;
import com.lorlebex.antivirus.storage.filter.entity.AudioFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs on the music screen: title, size and a pick mark.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {

    public final MusicActivity activity;
    /**
     * Starts empty, so the list shows no rows before setData.
     */
    public List<AudioFile> items = new ArrayList<>();
    public SelectionCallback selectionListener;

    public AudioAdapter(MusicActivity activity) {
        this.activity = activity;
    }

    public void setSelectionCallback(SelectionCallback callback) {
        this.selectionListener = callback;
    }

    public void setData(List<AudioFile> items) {
        // Copied, so later changes to the caller's list do not reach the adapter until setData is
        // called again.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AudioFile file = items.get(position);
        holder.titleView.setText(file.title);
        // Shown in short form for the device's locale, such as "3.2 MB".
        holder.sizeView.setText(Formatter.formatShortFileSize(activity, file.size));
        holder.selectView.setSelected(file.selected);
        // Only the pick mark toggles selection; a new listener on each bind keeps it tied to the
        // row's current holder.
        holder.selectView.setOnClickListener(new SelectableClickListener(this, holder));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView sizeView;
        public ImageView selectView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            selectView = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
