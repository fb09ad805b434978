/*
 * When the animation it listens to ends, starts a chain of three rotations on the activity's
 * rotatingView, and hides that view once the last one finishes. Each stage is started from the
 * previous stage's end callback, and each begins at the angle where the one before stopped, so the
 * swing looks continuous. The sequence is 10 to -20 degrees over 1000 ms, then -20 to 40 over 2000
 * ms, then 40 to -45 over 1500 ms, about 4.5 s in all.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lorlebex.antivirus.boost.activity.BoostScanActivity;

public class BoostScanAnimationListener implements Animation.AnimationListener {
    public final BoostScanActivity activity;

    public BoostScanAnimationListener(BoostScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the pivot sits 5.69 view widths to the
        // left of the view and at half its height; the view sweeps along a wide arc instead of
        // spinning in place.
        RotateAnimation rotateAnimation20To10 = new RotateAnimation(10.0f, -20.0f, 1, -5.69f, 1, 0.5f);
        rotateAnimation20To10.setInterpolator(new LinearInterpolator());
        rotateAnimation20To10.setDuration(1000);
        rotateAnimation20To10.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                // The second stage starts at -20, where the first ended, and uses the same pivot
                // so there is no jump.
                RotateAnimation rotateAnimation80To20 = new RotateAnimation(-20.0f, 40.0f, 1, -5.69f, 1, 0.5f);
                rotateAnimation80To20.setDuration(2000);
                rotateAnimation80To20.setInterpolator(new LinearInterpolator());
                rotateAnimation80To20.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The last stage starts at 40, the second stage's end angle.
                        RotateAnimation rotateAnimation80To0 = new RotateAnimation(40.0f, -45.0f, 1, -5.69f, 1, 0.5f);
                        rotateAnimation80To0.setDuration(1500);
                        rotateAnimation80To0.setInterpolator(new LinearInterpolator());
                        rotateAnimation80To0.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Hiding the view here is the only cleanup step, so the view ends
                                // up gone after the whole 4.5 s chain.
                                activity.rotatingView.setVisibility(View.GONE);

                            }
                        });
                        activity.rotatingView.startAnimation(rotateAnimation80To0);
                    }
                });
                activity.rotatingView.startAnimation(rotateAnimation80To20);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        activity.rotatingView.startAnimation(rotateAnimation20To10);

    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
