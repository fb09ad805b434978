/*
 * Opens the storage space analysis screen from the main fragment when the bound view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.storage.activity.SpaceAnlysisActivity;

public class OpenSpaceAnalysisListener implements View.OnClickListener {
   public final MainFragment fragment;

   public OpenSpaceAnalysisListener(MainFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // Taps judged repeated for this view id are ignored, so quick double taps do not start the
      // screen twice.
      if (!AppUtils2.isRepeatedClick(v.getId())) {
         Intent intent = new Intent(this.fragment.context, SpaceAnlysisActivity.class);
         this.fragment.context.startActivity(intent);
      }

   }
}
