/*
 * Base RecyclerView adapter that wraps each item view in a swipe layout when a menu creator
 * supplies left or right menu items, and wires those menus to the item click listener. Subclasses
 * bind data through the two-argument onBindViewHolder. The final three-argument version first
 * hands the holder to every SwipeMenuView in the swipe layout. View holders are always created as
 * ContextAdapter.ContextViewHolder around either the plain item or its swipe wrapper.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView$a;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import java.util.List;

/**
 * <p>Adapter of the menu.</p>
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Optional; when null, items are created without any swipe menu.
     */
    public SwipeMenuCreator menuCreator;
    public MenuItemClickListener itemClickListener;

    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        View itemView = holder.itemView;
        if (itemView instanceof SwipeMenuLayout) {
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) itemView;
            for (int i = 0, count = swipeMenuLayout.getChildCount(); i < count; i++) {
                View childView = swipeMenuLayout.getChildAt(i);
                if (childView instanceof SwipeMenuView) {
                    ((SwipeMenuView) childView).a(holder);
                }
            }
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflation below casts this adapter to ContextAdapter, so a concrete adapter of any
        // other type throws ClassCastException.
        VH viewHolder = null;
        // the item layout is inflated with the context held by the concrete adapter
        View menu = LayoutInflater.from(((ContextAdapter) this).context).inflate(R.layout.notification_normal_item_layout,
                parent, false);
        if (this.menuCreator != null) {
            SwipeMenuLayout swipeLayout =
                    (SwipeMenuLayout) LayoutInflater.from(parent.getContext())
                            .inflate(SwipeLayoutRes.yanzhenjie_item_default, parent, false);

            // The creator fills both builders for this view type; a builder left empty means no
            // menu on that side.
            SwipeMenuBuilder swipeLeftMenu = new SwipeMenuBuilder(swipeLayout, viewType);
            SwipeMenuBuilder swipeRightMenu = new SwipeMenuBuilder(swipeLayout, viewType);
            ((SwipeMenuRecyclerView$a) menuCreator).a(swipeLeftMenu, swipeRightMenu, viewType);

            boolean hasLeftMenu = swipeLeftMenu.menuItems.size() > 0;
            boolean hasRightMenu = swipeRightMenu.menuItems.size() > 0;

            if (hasLeftMenu) {
                SwipeMenuView leftMenuView = swipeLayout.findViewById(SwipeIds.swipe_left);
                leftMenuView.setOrientation(swipeLeftMenu.orientation);
                leftMenuView.a(swipeLeftMenu, 1);
                leftMenuView.a(itemClickListener, swipeLayout);
            }
            if (hasRightMenu) {
                SwipeMenuView rightMenuView = swipeLayout.findViewById(SwipeIds.swipe_right);
                rightMenuView.setOrientation(swipeRightMenu.orientation);
                rightMenuView.a(swipeRightMenu, -1);
                rightMenuView.a(itemClickListener, swipeLayout);
            }
            // The item moves into the swipe content only when at least one side has items, so a
            // creator that adds nothing leaves the plain item view.
            if (hasLeftMenu || hasRightMenu) {
                ViewGroup swipeContentView = swipeLayout.findViewById(SwipeIds.swipe_content);
                swipeContentView.addView(menu);
                menu = swipeLayout;
            }
        }
        // The unchecked cast holds only when VH is ContextAdapter.ContextViewHolder or one of its
        // supertypes.
        viewHolder = (VH) new ContextAdapter.ContextViewHolder(menu);
        return viewHolder;
    }

}
