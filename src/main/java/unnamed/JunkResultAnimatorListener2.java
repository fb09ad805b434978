/*
 * Drives a JunkResultActivity result animation from integer animator updates. Each value modulo 5
 * picks one of five cached frame bitmaps, and activity.currentFrame is shared state that limits
 * image swaps to real frame changes. When the value reaches exactly 404, it waits one second and
 * then runs an exit set. That set splits the side images, fades three views, hides the decor
 * images, and on completion starts the percent animation and schedules the result display.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.lorlebex.antivirus.junk.activity.JunkResultActivity;

public class JunkResultAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final JunkResultActivity activity;

    public JunkResultAnimatorListener2(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // Cycle through the five frame bitmaps
        int i = intValue % 5;
        JunkResultActivity junkResultActivity = this.activity;
        // Skipping when the frame is unchanged avoids resetting the same bitmap on every update.
        if (junkResultActivity.currentFrame != i) {
            junkResultActivity.currentFrame = i;
            switch (i) {
                case 0:
                    // Null or recycled bitmaps are skipped, so the image keeps its previous frame
                    // instead of drawing a recycled bitmap.
                    if (junkResultActivity.frameBitmaps[0] != null && !this.activity.frameBitmaps[0].isRecycled()) {
                        JunkResultActivity junkResultActivity2 = this.activity;
                        junkResultActivity2.frameImage.setImageBitmap(junkResultActivity2.frameBitmaps[0]);
                    }
                    break;
                case 1:
                    if (junkResultActivity.frameBitmaps[1] != null && !this.activity.frameBitmaps[1].isRecycled()) {
                        JunkResultActivity junkResultActivity3 = this.activity;
                        junkResultActivity3.frameImage.setImageBitmap(junkResultActivity3.frameBitmaps[1]);
                    }
                    break;
                case 2:
                    if (junkResultActivity.frameBitmaps[2] != null && !this.activity.frameBitmaps[2].isRecycled()) {
                        JunkResultActivity junkResultActivity4 = this.activity;
                        junkResultActivity4.frameImage.setImageBitmap(junkResultActivity4.frameBitmaps[2]);
                    }
                    break;
                case 3:
                    if (junkResultActivity.frameBitmaps[3] != null && !this.activity.frameBitmaps[3].isRecycled()) {
                        JunkResultActivity junkResultActivity5 = this.activity;
                        junkResultActivity5.frameImage.setImageBitmap(junkResultActivity5.frameBitmaps[3]);
                    }
                    break;
                case 4:
                    if (junkResultActivity.frameBitmaps[4] != null && !this.activity.frameBitmaps[4].isRecycled()) {
                        JunkResultActivity junkResultActivity6 = this.activity;
                        junkResultActivity6.frameImage.setImageBitmap(junkResultActivity6.frameBitmaps[4]);
                    }
                    break;
            }
        }
        // The exit sequence starts only if an update reports exactly 404; an animator that never
        // lands on that value never triggers it.
        if (intValue == 404) {
            this.activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The left image moves 150 dp left and the right image 150 dp right while the
                    // frame, overlay and background fade from opaque to clear, all in one second.
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(JunkResultAnimatorListener2.this.activity.leftImage, "TranslationX", new float[]{0.0f, -AppUtils2.dpToPx(150.0f)});
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(JunkResultAnimatorListener2.this.activity.rightImage, "TranslationX", new float[]{0.0f, AppUtils2.dpToPx(150.0f)});
                    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(JunkResultAnimatorListener2.this.activity.frameImage, "Alpha", new float[]{1.0f, 0.0f});
                    ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(JunkResultAnimatorListener2.this.activity.overlayView, "Alpha", new float[]{1.0f, 0.0f});
                    ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(JunkResultAnimatorListener2.this.activity.backgroundView, "Alpha", new float[]{1.0f, 0.0f});
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(new Animator[]{ofFloat, ofFloat2, ofFloat3, ofFloat4, ofFloat5});
                    animatorSet.setDuration(1000);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            JunkResultActivity junkResultActivity = JunkResultAnimatorListener2.this.activity;
                            // Animates percentView's "percent" property from 0 to 130 over half a
                            // second, with PercentAnimatorListener handling its events.
                            ObjectAnimator percentAnimator = ObjectAnimator.ofInt(junkResultActivity.percentView, "percent", new int[]{0, 130});
                            percentAnimator.setDuration(500L);
                            percentAnimator.addListener(new PercentAnimatorListener(junkResultActivity));
                            percentAnimator.start();
                            // Both started animators are added to the activity's animators list,
                            // so the activity holds a reference to each running animation.
                            junkResultActivity.animators.add(percentAnimator);
                            // The result runnable fires 400 ms after the set ends, while the 500
                            // ms percent animation is still running.
                            junkResultActivity.handler.postDelayed(new ShowResultRunnable(junkResultActivity), 400);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            // Decor images are hidden as soon as the exit set begins, not after it
                            // finishes.
                            for (int i = 0; i < JunkResultAnimatorListener2.this.activity.decorImages.length; i++) {
                                JunkResultAnimatorListener2.this.activity.decorImages[i].setVisibility(View.GONE);
                            }
                        }
                    });
                    animatorSet.start();
                    JunkResultAnimatorListener2.this.activity.animators.add(animatorSet);
                }
            }, 1000);
        }
    }
}
