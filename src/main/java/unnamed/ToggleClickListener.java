/*
 * Flips a battery list entry's selected flag on click and mirrors it onto the row's select view.
 * Clicks that AppUtils2 reports as repeated for the same view id are ignored. The adapter argument
 * is not stored.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final BatteryAppEntry item;
    public final BatteryAppAdapter.ViewHolder holder;

    public ToggleClickListener(BatteryAppAdapter adapter, BatteryAppEntry item, BatteryAppAdapter.ViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            item.selected = !item.selected;
            this.holder.selectView.setSelected(item.selected);
        }
    }
}
