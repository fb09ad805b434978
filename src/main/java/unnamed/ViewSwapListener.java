/*
 * Swaps a ready ad view into the junk result screen's container, replacing whatever was shown
 * there.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.junk.activity.JunkResultOkActivity;

public class ViewSwapListener implements AdViewListener {
   public final JunkResultOkActivity activity;

   public ViewSwapListener(JunkResultOkActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdViewReady(View content) {
      // Existing children are removed first, so the container holds only the new content.
      this.activity.container.removeAllViews();
      this.activity.container.addView(content);
   }

   @Override
   public void onAdFailed(String msg) {
   }
}
