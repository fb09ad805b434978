/*
 * Plays the entrance of the junk result screen. The result panel's top margin slides from 190 dp
 * to 180 dp, the title and subtitle rise 10 dp into place, and all three fade from half to full
 * opacity. Everything runs together in one AnimatorSet, which is started and added to the
 * activity's runningAnimators list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlebex.antivirus.junk.activity.JunkResultActivity;

public class ResultEntranceAnimator implements Runnable {

    public final JunkResultActivity resultActivity;

    public ResultEntranceAnimator(JunkResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void run() {
        // The panel moves through its layout margin rather than a view property, so an int is
        // animated in pixels, with the dpToPx results cast to int.
        ValueAnimator positioning = ValueAnimator.ofInt((int) AppUtils2.dpToPx(190), (int) AppUtils2.dpToPx(180));
        positioning.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer animCurVal = (Integer) animation.getAnimatedValue();
                // Each frame writes topMargin and sets the params again so the new margin is laid
                // out. The cast requires the panel's params to be FrameLayout.LayoutParams.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) resultActivity.resultPanel.getLayoutParams();
                lp.topMargin = animCurVal;
                resultActivity.resultPanel.setLayoutParams(lp);
            }
        });

        ObjectAnimator por1 = ObjectAnimator.ofFloat(this.resultActivity.titleView, "TranslationY", AppUtils2.dpToPx(10), 0);
        ObjectAnimator por2 = ObjectAnimator.ofFloat(this.resultActivity.subtitleView, "TranslationY", AppUtils2.dpToPx(10), 0);

        ObjectAnimator fade1 = ObjectAnimator.ofFloat(this.resultActivity.resultPanel, "Alpha", 0.5f, 1f);
        ObjectAnimator fade2 = ObjectAnimator.ofFloat(this.resultActivity.titleView, "Alpha", 0.5f, 1f);
        ObjectAnimator fade3 = ObjectAnimator.ofFloat(this.resultActivity.subtitleView, "Alpha", 0.5f, 1f);

        positioning.setDuration(300);
        por1.setDuration(300);

        AnimatorSet set = StringUtils.createAnimatorSet(por2, 300);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The three views become visible only when the set starts, so they first appear at
                // their starting offset and half alpha.
                resultActivity.titleView.setVisibility(View.VISIBLE);
                resultActivity.subtitleView.setVisibility(View.VISIBLE);
                resultActivity.resultPanel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.playTogether(por2, por1, positioning, fade1, fade2, fade3);
        set.start();
        // The activity keeps a reference to the running set in runningAnimators.
        resultActivity.runningAnimators.add(set);
    }
}
