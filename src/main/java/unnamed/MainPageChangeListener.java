/*
 * Keeps the bottom tab bar in sync with the main ViewPager. On each page change it marks one tab
 * as active with its _ok drawable and blue text, and sets the other two to _no and white. It then
 * asks the tools fragment to refresh its data.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 is home, 1 is tools and 2 is me. Any other index changes nothing.
        if (i == 0) {
            activity.homeIcon.setBackgroundResource(R.drawable.main_home_ok);
            activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.main_text_blue));
            activity.toolsIcon.setBackgroundResource(R.drawable.main_tools_no);
            activity.toolsLabel.setTextColor(activity.getResources().getColor(R.color.main_text_white));

            activity.meIcon.setBackgroundResource(R.drawable.main_me_no);
            activity.meLabel.setTextColor(activity.getResources().getColor(R.color.main_text_white));
            // Pages 0 and 1 both refresh the storage info on the tools fragment, even on the home
            // page.
            activity.toolsFragment.updateStorageInfo();
        } else if (i == 1) {
            activity.homeIcon.setBackgroundResource(R.drawable.main_home_no);
            activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.main_text_white));
            activity.toolsIcon.setBackgroundResource(R.drawable.main_tools_ok);
            activity.toolsLabel.setTextColor(activity.getResources().getColor(R.color.main_text_blue));
            activity.meIcon.setBackgroundResource(R.drawable.main_me_no);
            activity.meLabel.setTextColor(activity.getResources().getColor(R.color.main_text_white));
            activity.toolsFragment.updateStorageInfo();
        } else if (i == 2) {
            activity.homeIcon.setBackgroundResource(R.drawable.main_home_no);
            activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.main_text_white));
            activity.toolsIcon.setBackgroundResource(R.drawable.main_tools_no);
            activity.toolsLabel.setTextColor(activity.getResources().getColor(R.color.main_text_white));
            activity.meIcon.setBackgroundResource(R.drawable.main_me_ok);
            activity.meLabel.setTextColor(activity.getResources().getColor(R.color.main_text_blue));
            // The me page loads audio files instead of refreshing the storage info.
            activity.toolsFragment.loadAudioFiles();
        }
    }
}
