/*
 * Plays the entrance of the boost result screen when run. It makes the result view, OK circle,
 * release text and percent text visible, slides the three smaller views up by 10 dp, moves the
 * result view's top margin from 190 dp to 180 dp and fades all four from half to full opacity, all
 * at the same time. The started set is added to the activity's animators list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlebex.antivirus.boost.activity.BoostResultActivity;

public class BoostResultAnimator implements Runnable {

    public final BoostResultActivity activity;

    public BoostResultAnimator(BoostResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // Animates the top margin in pixels, and each update writes it back through
        // setLayoutParams so the view is laid out again. Going from 190 dp to 180 dp pulls the
        // result view up by 10 dp.
        ValueAnimator va = ValueAnimator.ofInt((int)AppUtils2.dpToPx(190), (int)AppUtils2.dpToPx(180));
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mMarginTop = (int)animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.resultView.getLayoutParams();
                params.topMargin = mMarginTop;
                activity.resultView.setLayoutParams(params);
            }
        });


        // Each view starts 10 dp below its place and slides back to a translation of 0.
        ObjectAnimator circleAni = ObjectAnimator.ofFloat(activity.okCircle, "TranslationY", AppUtils2.dpToPx(10), 0);
        ObjectAnimator releaseAni = ObjectAnimator.ofFloat(activity.releaseText, "TranslationY", AppUtils2.dpToPx(10), 0);
        ObjectAnimator percentAni = ObjectAnimator.ofFloat(activity.percentText, "TranslationY", AppUtils2.dpToPx(10), 0);

        ObjectAnimator alphaAni0 = ObjectAnimator.ofFloat(activity.resultView, "Alpha", 0.5f, 1.0f);
        ObjectAnimator alphaAni1 = ObjectAnimator.ofFloat(activity.okCircle, "Alpha", 0.5f, 1.0f);
        ObjectAnimator alphaAni2 = ObjectAnimator.ofFloat(activity.releaseText, "Alpha", 0.5f, 1.0f);
        ObjectAnimator alphaAni3 = ObjectAnimator.ofFloat(activity.percentText, "Alpha", 0.5f, 1.0f);

        va.setDuration(300);
        circleAni.setDuration(300);
        releaseAni.setDuration(300);
        // percentAni gets no duration here. It is passed to the helper along with 300, and the
        // same animator is also played in the set below.
        AnimatorSet set = StringUtils.createAnimatorSet(percentAni, 300);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Because the views are shown only when the set starts, they first appear at half
                // opacity and 10 dp down rather than at their final state.
                activity.okCircle.setVisibility(View.VISIBLE);
                activity.releaseText.setVisibility(View.VISIBLE);
                activity.percentText.setVisibility(View.VISIBLE);
                activity.resultView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // playTogether starts all eight animators at once, and none is chained after another.
        set.playTogether(releaseAni, circleAni, va, alphaAni0, alphaAni1, alphaAni2, alphaAni3, percentAni);
        set.start();

        // Keeps a reference to the running set in the activity.
        activity.animators.add(set);
    }
}
