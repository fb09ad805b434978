/*
 * Drives the "next" button on the antivirus list screen. A press plays a scale-down animation. A
 * release plays a scale-up animation, and when that animation ends the listener clears the scanned
 * items and opens the result screen. The listener stores each animation in the activity's shared
 * fadeAnimation field and reads the activity's lists, adapter and counters. It installs the item
 * animator before removing any rows, so the animator's finish callback is what launches
 * AntiVirusResultActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusListActivity;
import com.lorlebex.antivirus.antivirus.activity.AntiVirusResultActivity;
import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;
import com.lorlebex.antivirus.free.R;

public class AntiVirusListTouchListener implements View.OnTouchListener {

    /**
     * Activity whose views, fields and counters this listener reads and writes; it is set once in
     * the constructor.
     */
    public final AntiVirusListActivity activity;

    public AntiVirusListTouchListener(final AntiVirusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event)
    {
        // On press, the scale-down animation replaces whatever animation the activity's
        // fadeAnimation field held.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.fadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.nextText.startAnimation(activity.fadeAnimation);
        }

        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            activity.fadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);
            activity.fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The cleanup and the launch run only when AppUtils2.isRepeatedClick returns
                    // false for the button's id.
                    if(!AppUtils2.isRepeatedClick(activity.nextText.getId())){

                        // once the list items are animated away, open the result page
                        activity.listView.setItemAnimator(new FadeSlideItemAnimator(new FadeSlideItemAnimator.AnimationsListener
                                () {
                            @Override
                            public void onAnimationsFinished() {
                                // Sends the activity's counters and the current size of the shared
                                // threat list to the result screen, then finishes this screen so
                                // it does not stay behind it.
                                Intent intent1 = new Intent(activity, AntiVirusResultActivity.class);
                                intent1.putExtra("clipNumber", activity.clipboardCount);
                                intent1.putExtra("historyNuber", activity.browserHistoryCount);
                                intent1.putExtra("appInfosProblemSize", AntiVirusScanActivity.threatResults.size());
                                intent1.putExtra("appInfosProblemSizeDeal", activity.removedCount);
                                activity.startActivity(intent1);
                                activity.finish();

                            }
                        }));

                        activity.refreshingList = true;
                        activity.clearBrowserBookmarks();
                        activity.clearClipboard();
                        // If no viruses were counted, or virusBeans is empty, the displayed rows
                        // are simply cleared. Otherwise the packages in virusBeans go to
                        // uninstallPackages.
                        if (activity.virusCount == 0) {

                            // The size is read before clear(), because afterwards it is 0. For
                            // example, 5 rows lead to notifyItemRangeRemoved(0, 5), which starts
                            // the removal animations.
                            int size = activity.displayBeans.size();
                            activity.displayBeans.clear();
                            activity.adapter.notifyItemRangeRemoved(0, size);

                        }else if(activity.virusBeans.size() != 0){
                            activity.uninstallPackages(activity.virusBeans);

                        }else if(activity.virusBeans.size() == 0){
                            int size = activity.displayBeans.size();
                            activity.displayBeans.clear();
                            activity.adapter.notifyItemRangeRemoved(0, size);                        }


                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            activity.nextText.startAnimation(activity.fadeAnimation);
        }
        event.getAction() ;
        // Returning true consumes every touch event, including moves and cancels.
        return true;
    }
}
