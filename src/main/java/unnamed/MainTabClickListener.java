/*
 * Switches the main screen to its first page and restyles the three bottom tabs so home shows its
 * selected icon and blue label while tools and me show unselected icons and white labels.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;

public class MainTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tab styling below is set by hand, so it must be kept in step with whichever page
        // this index selects.
        activity.viewPager.setCurrentItem(0);
        activity.homeIcon.setBackgroundResource(R.drawable.main_home_ok);
        activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.main_text_blue));
        activity.toolsIcon.setBackgroundResource(R.drawable.main_tools_no);
        activity.toolsLabel.setTextColor(activity.getResources().getColor(R.color.main_text_white));
        activity.meIcon.setBackgroundResource(R.drawable.main_me_no);
        activity.meLabel.setTextColor(activity.getResources().getColor(R.color.main_text_white));
    }
}
