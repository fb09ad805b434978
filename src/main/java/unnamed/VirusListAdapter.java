/*
 * Adapter over a shared list of AntivirusBean rows, with the layout chosen from each bean's type.
 * Card rows are bound without listeners. Threat rows report clicks through clickListener and route
 * their ignore button to ignore, which updates every list before animating the row out.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusListActivity;
import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;
import com.lorlebex.antivirus.antivirus.bean.AntivirusBean;
import com.lorlebex.antivirus.free.R;

import java.util.Iterator;
import java.util.List;

/**
 * Rows of the antivirus list: summary cards (type 2) and threat apps (type 1). A threat row opens
 * its detail on click; its ignore button stores the app as an AntivirusBean row and takes it out
 * of the list and of the threat results.
 */
public class VirusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AntiVirusListActivity activity;
    public final List<AntivirusBean> beans;
    public ItemClickListener clickListener;
    public ItemSelectListener selectListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Has no methods; the list installs an empty one.
     */
    public interface ItemSelectListener {
    }

    public VirusListAdapter(AntiVirusListActivity activity, List<AntivirusBean> beans) {
        this.activity = activity;
        this.beans = beans;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is the view type, so cards and threat rows are recycled in separate
        // pools and a card never carries a threat row's listeners.
        return beans.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than VIRUS gets the card layout.
        int layout = viewType == AntivirusBean.VIRUS ? R.layout.item_antivirus_virus : R.layout.item_antivirus_card;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as a plain
        // holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AntivirusBean bean = beans.get(position);
        View view = holder.itemView;
        // FadeSlideItemAnimator reads the row's position from its tag when the row animates out.
        view.setTag(position);
        if (bean.getType() != AntivirusBean.VIRUS) {
            ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(bean.getImage());
            ((TextView) view.findViewById(R.id.tv_up)).setText(bean.getUp());
            ((TextView) view.findViewById(R.id.tv_down)).setText(bean.getDown());
            view.setBackgroundResource(bean.getBackgroudn());
            return;
        }
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(CommonUtils.getAppIcon(bean.getPackageName()));
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(bean.getAppName());
        ((TextView) view.findViewById(R.id.tv_status)).setText(bean.getStatusShort());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time because rows above this one may have been
                    // removed since it was bound.
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        view.findViewById(R.id.tv_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ignore(bean);
            }
        });
    }

    public void ignore(AntivirusBean bean) {
        int position = beans.indexOf(bean);
        // A second tap on ignore before the row leaves finds no bean and returns, so the bean is
        // not saved twice.
        if (position < 0) {
            return;
        }
        bean.save();
        beans.remove(position);
        activity.virusBeans.remove(bean);
        Iterator<ScanResult> iterator = AntiVirusScanActivity.threatResults.iterator();
        // Removes every result with the bean's package name, not just the first.
        while (iterator.hasNext()) {
            if (iterator.next().packageName.equals(bean.getPackageName())) {
                iterator.remove();
            }
        }
        // Notified last, once all lists agree, using the position found before the removal.
        notifyItemRemoved(position);
    }
}
