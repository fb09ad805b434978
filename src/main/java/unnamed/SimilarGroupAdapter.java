/*
 * RecyclerView adapter over a list of PicSimilarInfo groups held by reference. setData swaps the
 * list and redraws everything, while in-place changes to the current list need their own notify
 * call. Each row shows the group's date, parsed as epoch milliseconds and formatted for the
 * default locale, and hands the group to a NineGridTestSDKLayout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.similar.grid.NineGridTestSDKLayout;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The groups of look-alike pictures on SimilarSDKActivity: each group's date and its pictures.
 */
public class SimilarGroupAdapter extends RecyclerView.Adapter<SimilarGroupAdapter.ViewHolder> {

    public final Context context;
    /**
     * This empty list is replaced by the constructor's argument.
     */
    public List<PicSimilarInfo> items = new ArrayList<>();

    public SimilarGroupAdapter(Context context, List<PicSimilarInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<PicSimilarInfo> items) {
        this.items = items;
        // notifyDataSetChanged rebinds every visible row, since no finer change is known.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_similar_sdk, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PicSimilarInfo group = items.get(position);
        try {
            // e.g. "86400000" formats as the day after the epoch in the device's time zone; a
            // value such as "unknown" fails to parse and is shown as stored.
            holder.dateView.setText(DateFormat.getDateInstance().format(new Date(Long.parseLong(group.date))));
        } catch (NumberFormatException e) {
            holder.dateView.setText(group.date);
        }
        holder.gridView.setGroup(group);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public NineGridTestSDKLayout gridView;

        public ViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            gridView = (NineGridTestSDKLayout) itemView.findViewById(R.id.nine_grid);
        }
    }
}
