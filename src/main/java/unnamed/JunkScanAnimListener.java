/*
 * After a first animation ends, swings the scan screen's arrow through three chained rotations and
 * then hides it. Each rotation begins at the previous one's end angle. Each starts only from the
 * previous one's onAnimationEnd, so they run one after another for 4.5 s in total.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

public class JunkScanAnimListener implements Animation.AnimationListener {

    public final JunkScanSDKActivity activity;
    public JunkScanAnimListener(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // The pivot is 5.69 view widths to the right and half the height down, so the arrow sweeps
        // around a point outside itself. This leg turns from 50° to -60° in 1000 ms at constant
        // speed.
        RotateAnimation rotation0 = new RotateAnimation(50f, -60f,
                Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotation0.setInterpolator(new LinearInterpolator());
        rotation0.setDuration(1000);

        rotation0.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The second leg turns back from -60° to 10° over 2000 ms around the same pivot.
                RotateAnimation rotation = new RotateAnimation(-60f, 10f,
                        Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotation.setDuration(2000);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // The last leg adds 10° more over 1500 ms before the arrow is hidden.
                        RotateAnimation rotation2 = new RotateAnimation(10f, 20f,
                                Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, 0.5f);

                        rotation2.setDuration(1500);
                        rotation2.setInterpolator(new LinearInterpolator());
                        rotation2.setAnimationListener(new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {
                                // GONE also removes the arrow from layout once the final leg ends.
                                activity.arrowImage.setVisibility(View.GONE);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        activity.arrowImage.startAnimation(rotation2);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                activity.arrowImage.startAnimation(rotation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        activity.arrowImage.startAnimation(rotation0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
