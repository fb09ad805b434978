/*
 * When the arrow's first animation on the uninstall-success screen ends, chains three further
 * rotations on the same image, each started from the previous one's end callback, and hides the
 * arrow after the last. The swing runs from 50° to -60° over 1 s, from -60° to 10° over 2 s, then
 * from 10° to 20° over 1 s, all at constant speed. The three rotations share one pivot, given
 * relative to the view's own size.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lorlebex.antivirus.antivirus.activity.UnInstallSuccessActivity;

public class RotateAnimationListener implements Animation.AnimationListener {
    public final UnInstallSuccessActivity activity;

    public RotateAnimationListener(UnInstallSuccessActivity unInstallSuccessActivity) {
        this.activity = unInstallSuccessActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each type argument of 1 is Animation.RELATIVE_TO_SELF, so the pivot sits 6.07 view
        // widths right of the left edge and halfway down; for a 40 px wide image that is x = 242.8
        // px, far outside the image, so the arrow sweeps a wide arc.
        RotateAnimation rotateAnimation = new RotateAnimation(50.0f, -60.0f, 1, 6.07f, 1, 0.5f);
        // Linear interpolation keeps the turning speed constant: 110° in 1000 ms is 0.11° per ms.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts at -60°, where the previous rotation ended, so the arrow does not jump;
                // 70° over 2000 ms is 0.035° per ms.
                RotateAnimation rotateAnimation = new RotateAnimation(-60.0f, 10.0f, 1, 6.07f, 1, 0.5f);
                rotateAnimation.setDuration(2000);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        RotateAnimation rotateAnimation = new RotateAnimation(10.0f, 20.0f, 1, 6.07f, 1, 0.5f);
                        rotateAnimation.setDuration(1000);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // GONE removes the arrow from layout as well as hiding it once the
                                // last swing ends.
                                RotateAnimationListener.this.activity.arrowImage.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        RotateAnimationListener.this.activity.arrowImage.startAnimation(rotateAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                RotateAnimationListener.this.activity.arrowImage.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.activity.arrowImage.startAnimation(rotateAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
