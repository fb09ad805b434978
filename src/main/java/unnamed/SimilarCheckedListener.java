/*
 * Clears every selection total in TrashHolder and rebuilds them from scratch on each toggle, so
 * they never depend on earlier picks. It then refreshes the activity's stats and redraws the whole
 * list.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lorlebex.antivirus.similar.activity.Similar4Activity;

/**
 * The select switch of Similar4Activity: on picks every picture of every group but the first (the
 * one kept), off picks none.
 */
public class SimilarCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Similar4Activity activity;

    public SimilarCheckedListener(Similar4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        TrashHolder.switchChecked = checked;
        TrashHolder.allSelected = checked;
        TrashHolder.selectedGroups.clear();
        TrashHolder.selectedSize = 0;
        TrashHolder.selectedCount = 0;
        TrashHolder.selectedTotal = 0;
        for (TrashGroup group : TrashHolder.groups) {
            for (int i = 0; i < group.entries.size(); i++) {
                TimestampEntry entry = group.entries.get(i);
                // Index 0 is the kept picture, so a group with sizes 5, 3 and 2 picks two pictures
                // and adds 5 to selectedSize.
                entry.selected = checked && i > 0;
                if (entry.selected) {
                    TrashHolder.selectedSize += entry.size;
                    TrashHolder.selectedCount++;
                    TrashHolder.selectedTotal++;
                }
            }
            // A group with a single picture has nothing to pick, so it is never checked.
            group.checked = checked && group.entries.size() > 1;
            if (group.checked) {
                TrashHolder.selectedGroups.add(group);
            }
        }
        activity.refreshStats();
        activity.adapter.notifyDataSetChanged();
    }
}
