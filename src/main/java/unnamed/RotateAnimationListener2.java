/*
 * When the first animation it listens to ends, swings the activity's arrowImage2 through three
 * chained linear rotations. The steps are 10 to -20 degrees over 1 s, -20 to 40 over 2 s, and 40
 * to -45 over 1.5 s, and then the arrow is hidden. Each step is created and started only inside
 * the previous step's onAnimationEnd, so the full swing takes 4.5 s after the trigger.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

public class RotateAnimationListener2 implements Animation.AnimationListener {
    public final JunkScanSDKActivity activity;

    public RotateAnimationListener2(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF. The pivot sits 5.69 view widths to the left
        // of the arrow's left edge, halfway down, so the arrow sweeps along a wide arc instead of
        // spinning in place.
        RotateAnimation rotateAnimation = new RotateAnimation(10.0f, -20.0f, 1, -5.69f, 1, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts at -20 to continue from where the first rotation stopped, avoiding a
                // visible jump.
                RotateAnimation rotateAnimation2 = new RotateAnimation(-20.0f, 40.0f, 1, -5.69f, 1, 0.5f);
                rotateAnimation2.setDuration(2000);
                rotateAnimation2.setInterpolator(new LinearInterpolator());
                rotateAnimation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Starts at 40 to match the end angle of the second rotation.
                        RotateAnimation rotateAnimation = new RotateAnimation(40.0f, -45.0f, 1, -5.69f, 1, 0.5f);
                        rotateAnimation.setDuration(1500);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Hiding the arrow is the last step; nothing further is chained.
                                RotateAnimationListener2.this.activity.arrowImage2.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        RotateAnimationListener2.this.activity.arrowImage2.startAnimation(rotateAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                RotateAnimationListener2.this.activity.arrowImage2.startAnimation(rotateAnimation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        this.activity.arrowImage2.startAnimation(rotateAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
