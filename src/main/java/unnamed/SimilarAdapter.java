/*
 * RecyclerView adapter with no list of its own: it reads the static TrashHolder.groups on every
 * count and every bind, so changes to those groups appear only after a notify call on this
 * adapter. Each row shows the group's timestamp as a locale date and passes the group to a
 * NineGridTestLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.similar.activity.Similar4Activity;
import com.lorlebex.antivirus.similar.grid.NineGridTestLayout;

import java.text.DateFormat;
import java.util.Date;

/**
 * The groups of TrashHolder on the similar photos screen: the date of the group and its pictures.
 */
public class SimilarAdapter extends RecyclerView.Adapter<SimilarAdapter.ViewHolder> {

    /**
     * Serves as the inflater's context.
     */
    public final Similar4Activity activity;

    public SimilarAdapter(Similar4Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so it must not change between this count and the binds
        // without a notify.
        return TrashHolder.groups.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_similar, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrashGroup group = TrashHolder.groups.get(position);
        try {
            // timestamp holds epoch milliseconds as text, e.g. "86400000" shows the day after the
            // epoch in the default locale's date style; a non-numeric timestamp is shown as
            // stored.
            holder.dateView.setText(DateFormat.getDateInstance().format(new Date(Long.parseLong(group.timestamp))));
        } catch (NumberFormatException e) {
            holder.dateView.setText(group.timestamp);
        }
        holder.gridView.setGroup(group);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public NineGridTestLayout gridView;

        public ViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            gridView = (NineGridTestLayout) itemView.findViewById(R.id.nine_grid);
        }
    }
}
