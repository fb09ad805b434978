/*
 * Toggles one cache item in a junk-scan section when its check box is tapped. The handler updates
 * the item's checked flag and the section's selectedChildren. It then sets the section's
 * checkState and header icon: 0 when every child is selected, 1 when none is, 2 otherwise. It
 * refreshes the total size text on the activity, which must be a JunkScanSDKActivity. Last, it
 * reports the section type and row position to the callback when that callback is a RangeSlider.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

public class JunkCheckListener implements View.OnClickListener {
   public final Context context;
   public final CacheItem item;
   public final JunkChildViewHolder holder;
   public final JunkChildItem section;
   public final ImageView checkBox;
   public final int position;
   public final ItemCallback callback;

   public JunkCheckListener(JunkChildItem section, ImageView checkBox, CacheItem item, Context context, JunkChildViewHolder holder, ItemCallback callback, int position) {
      this.section = section;
      this.checkBox = checkBox;
      this.item = item;
      this.context = context;
      this.holder = holder;
      this.callback = callback;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      // The check box's selected state is the source of truth for the toggle direction; the item
      // flag and set are updated to match.
      if (this.checkBox.isSelected()) {
         this.checkBox.setSelected(false);
         this.item.checked = false;
         ((JunkScanSDKActivity)this.context).updateTotalSizeText();
         this.section.selectedChildren.remove(this.item);
         // The section state is recomputed from counts after the change. Example: 3 children with
         // 1 still selected gives state 2 and the partial icon.
         if (this.section.selectedChildren.size() == this.section.children.size()) {
            this.section.checkState = 0;
            this.holder.checkIcon.setImageResource(R.drawable.ic_checked_all);
         } else if (this.section.selectedChildren.size() == 0) {
            this.section.checkState = 1;
            this.holder.checkIcon.setImageResource(R.drawable.ic_uncheck);
            ((JunkScanSDKActivity)this.context).updateTotalSizeText();
         } else {
            this.section.checkState = 2;
            this.holder.checkIcon.setImageResource(R.drawable.ic_checked_part);
            ((JunkScanSDKActivity)this.context).updateTotalSizeText();
         }

         // Only a RangeSlider callback is notified, through its rangeListener, with the section
         // type and this row's position.
         if (this.callback instanceof RangeSlider) {
            ((RangeSlider)this.callback).rangeListener.onRangeChanged(this.section.type, this.position);
            return;
         }
      } else {
         this.checkBox.setSelected(true);
         this.item.checked = true;
         this.section.selectedChildren.add(this.item);
         // Same count-to-state mapping as in the uncheck path, applied after the item has been
         // added.
         if (this.section.selectedChildren.size() == this.section.children.size()) {
            this.section.checkState = 0;
            this.holder.checkIcon.setImageResource(R.drawable.ic_checked_all);
            ((JunkScanSDKActivity)this.context).updateTotalSizeText();
         } else if (this.section.selectedChildren.size() == 0) {
            this.section.checkState = 1;
            this.holder.checkIcon.setImageResource(R.drawable.ic_uncheck);
            ((JunkScanSDKActivity)this.context).updateTotalSizeText();
         } else {
            this.section.checkState = 2;
            this.holder.checkIcon.setImageResource(R.drawable.ic_checked_part);
            ((JunkScanSDKActivity)this.context).updateTotalSizeText();
         }

         if (this.callback instanceof RangeSlider) {
            ((RangeSlider)this.callback).rangeListener.onRangeChanged(this.section.type, this.position);
         }
      }

   }
}
