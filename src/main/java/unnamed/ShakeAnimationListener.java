/*
 * When the animation it listens to ends, runs three linear RotateAnimations in a row on
 * activity.rotatingView: 10 to -20 degrees over 1000 ms, -20 to 40 over 2000 ms, and 40 to -45
 * over 1500 ms. Each stage starts from the previous stage's onAnimationEnd, so the chain lasts 4.5
 * seconds. After the last stage the view is hidden.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lorlebex.antivirus.battery.activity.BatteryListActivity;

public class ShakeAnimationListener implements Animation.AnimationListener {

    public final BatteryListActivity activity;

    public ShakeAnimationListener(BatteryListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the end of the triggering animation matters; start and repeat do nothing.
     */
    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {

        // The pivot is -5.69 times the view's own width on x, which lies to its left, and half its
        // height on y, so the view swings around a point outside itself.
        RotateAnimation rotate1 = new RotateAnimation(10, -20,
                Animation.RELATIVE_TO_SELF, -5.69f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate1.setInterpolator(new LinearInterpolator());
        rotate1.setDuration(1000);
        rotate1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Each stage starts at the angle where the previous one stopped, so the swing
                // continues without a jump between stages.
                RotateAnimation rotate1 = new RotateAnimation(-20, 40,
                        Animation.RELATIVE_TO_SELF, -5.69f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotate1.setDuration(2000);
                rotate1.setInterpolator(new LinearInterpolator());
                rotate1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The last stage swings back past the first angle, to -45 degrees.
                        RotateAnimation rotate = new RotateAnimation(40, -45,
                                Animation.RELATIVE_TO_SELF, -5.69f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(1500);
                        rotate.setInterpolator(new LinearInterpolator());
                        rotate.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                // GONE hides the view and frees its layout space once the chain is
                                // over.
                                activity.rotatingView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        activity.rotatingView.startAnimation(rotate);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                activity.rotatingView.startAnimation(rotate1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // startAnimation replaces whatever animation the view is running and begins the first
        // stage.
        activity.rotatingView.startAnimation(rotate1);
    }
}
