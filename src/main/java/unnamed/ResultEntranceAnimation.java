/*
 * Runnable that plays the result screen's entrance on the given activity. The header's top margin
 * shrinks from 190dp to 180dp while the content slides up 10dp and both views fade from half to
 * full opacity. All four animators run together in one set, which makes both views visible when it
 * starts and is stored in the activity's runningAnimators.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlebex.antivirus.junk.activity.JunkResultOkActivity;

public class ResultEntranceAnimation implements Runnable {
    public final JunkResultOkActivity activity;

    public ResultEntranceAnimation(JunkResultOkActivity junkResultOkActivity) {
        super();
        this.activity = junkResultOkActivity;
    }

    @Override
    public void run() {
        ValueAnimator heightAnim = ValueAnimator.ofInt((int) ScreenUtils.dpToPx(190.0F), (int) ScreenUtils.dpToPx(180.0F));
        heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                // The cast requires the header's layout params to be FrameLayout params;
                // reassigning them through setLayoutParams is what requests a new layout for each
                // margin value.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.headerView.getLayoutParams();
                params.topMargin = val;
                activity.headerView.setLayoutParams(params);
            }
        });

        // ObjectAnimator builds the setter names setTranslationY and setAlpha from these property
        // names.
        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(this.activity.contentView, "TranslationY", new float[] { ScreenUtils.dpToPx(10.0F), 0f });
        ObjectAnimator fadeHdr = ObjectAnimator.ofFloat(this.activity.headerView, "Alpha", new float[] { 0.5f, 1f });
        ObjectAnimator fadeBody = ObjectAnimator.ofFloat(this.activity.contentView, "Alpha", new float[] { 0.5f, 1f });

        heightAnim.setDuration(300);
        AnimatorSet grp = StringUtils.createAnimatorSet(contentAnim, 300L);
        grp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The views are shown only once the set starts, so they first appear at the
                // animators' starting values: half alpha and offset down.
                activity.contentView.setVisibility(View.VISIBLE);
                activity.headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        grp.playTogether(new Animator[] { contentAnim, heightAnim, fadeHdr, fadeBody });
        grp.start();
        // The activity keeps a reference to the started set in its runningAnimators collection.
        this.activity.runningAnimators.add(grp);
    }
}
