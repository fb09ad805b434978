/*
 * Plays a chain of rotations on the holder's arrow after the first animation ends, and each stage
 * starts the next from its end callback. The stages turn 50 to -60 degrees over 1 s, then -60 to
 * 10 over 2 s, then 10 to 20 over 1 s. After the last stage the arrow is hidden, about 4 s after
 * the chain began.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class RotateHideListener implements Animation.AnimationListener {
    public final JunkIconHolder holder;

    public RotateHideListener(JunkIconHolder junkIconHolder) {
        this.holder = junkIconHolder;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Pivot types of 1 are RELATIVE_TO_SELF, so the pivot is 6.07 view widths to the right and
        // halfway down. This swings the arrow around a far point instead of its centre.
        RotateAnimation animation2 = new RotateAnimation(50.0f, -60.0f, 1, 6.07f, 1, 0.5f);
        animation2.setInterpolator(new LinearInterpolator());
        animation2.setDuration(1000);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                RotateAnimation animation2 = new RotateAnimation(-60.0f, 10.0f, 1, 6.07f, 1, 0.5f);
                animation2.setDuration(2000);
                animation2.setInterpolator(new LinearInterpolator());
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        RotateAnimation animation2 = new RotateAnimation(10.0f, 20.0f, 1, 6.07f, 1, 0.5f);
                        animation2.setDuration(1000);
                        animation2.setInterpolator(new LinearInterpolator());
                        animation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // GONE also takes the arrow out of layout once the last stage is
                                // done.
                                holder.arrow.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }
                        });
                        holder.arrow.startAnimation(animation2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                });
                holder.arrow.startAnimation(animation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        // Starts the first stage, and each later stage is started only from the end callback of
        // the one before it.
        holder.arrow.startAnimation(animation2);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
