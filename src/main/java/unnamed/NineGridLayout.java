/*
 * Builds a three-column grid of square thumbnails for one TrashGroup and keeps the shared
 * selection totals in TrashHolder's static fields in step with taps. setGroup must run first: it
 * stores the group that toggle later scans and rebuilds every child view. Each tap flips one
 * TimestampEntry and moves size and counts up or down by its values. It then recomputes whether
 * the group still has any pick, updates TrashHolder.selectedGroups to match, and asks the hosting
 * Similar4Activity, when that is the context, to refresh its stats.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorlebex.antivirus.similar.activity.Similar4Activity;

/**
 * Shows the pictures of one similar group three to a row. Tapping a picture picks or unpicks it
 * for deletion and updates the totals in TrashHolder.
 */
public class NineGridLayout extends GridLayout {

    public TrashGroup group;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setGroup(TrashGroup group) {
        this.group = group;
        removeAllViews();
        // Each cell is a third of the screen width, whatever the grid's own width; a 1080 px
        // screen gives 360 px squares.
        int side = getResources().getDisplayMetrics().widthPixels / 3;
        for (final TimestampEntry entry : group.entries) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setSelected(entry.selected);
            imageView.setAlpha(entry.selected ? 0.5f : 1f);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(entry, imageView);
                }
            });
            addView(imageView, side, side);
            Glide.with(getContext()).load(entry.path).into(imageView);
        }
    }

    public void toggle(TimestampEntry entry, ImageView imageView) {
        entry.selected = !entry.selected;
        // The sign is +1 when the entry was just picked and -1 when it was just unpicked, so a
        // 2,000,000-byte picture adds or subtracts exactly that from selectedSize.
        int sign = entry.selected ? 1 : -1;
        TrashHolder.selectedSize += sign * entry.size;
        TrashHolder.selectedCount += sign;
        TrashHolder.selectedTotal += sign;
        boolean anySelected = false;
        for (TimestampEntry e : group.entries) {
            anySelected |= e.selected;
        }
        group.checked = anySelected;
        // Removing first and re-adding only when a pick remains keeps the group in selectedGroups
        // just while it has a pick, and takes it out when its last pick is cleared.
        TrashHolder.selectedGroups.remove(group);
        if (anySelected) {
            TrashHolder.selectedGroups.add(group);
        }
        // Half opacity marks a picked thumbnail, the same look setGroup draws.
        imageView.setSelected(entry.selected);
        imageView.setAlpha(entry.selected ? 0.5f : 1f);
        if (getContext() instanceof Similar4Activity) {
            ((Similar4Activity) getContext()).refreshStats();
        }
    }
}
