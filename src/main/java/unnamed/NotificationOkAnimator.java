/*
 * Plays the entrance animation for NotificationOkActivity. The header's top margin moves from
 * 190dp to 180dp over 300 ms while the body slides up from 10dp below its place, and both views
 * fade from half to full opacity. All four animators play together in one AnimatorSet, and its
 * listener makes both views visible when the set starts. The started set is added to the
 * activity's animators list, so the activity holds a reference to it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlebex.antivirus.notification.activity.NotificationOkActivity;

public class NotificationOkAnimator implements Runnable {

    public final NotificationOkActivity activity;

    public NotificationOkAnimator(NotificationOkActivity notificationOkActivity) {
        activity = notificationOkActivity;
    }

    @Override
    public void run() {
        // The values are cast to int because topMargin is an int field.
        ValueAnimator animator = ValueAnimator.ofInt((int)AppUtils2.dpToPx(190), (int)AppUtils2.dpToPx(180));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                // The cast requires headerView's parent to be a FrameLayout, or ClassCastException
                // is thrown on the first frame. The margin is reassigned on every frame through
                // setLayoutParams so the header is laid out again.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.headerView.getLayoutParams();
                layoutParams.topMargin = val;
                activity.headerView.setLayoutParams(layoutParams);
            }
        });

        // ObjectAnimator resolves these property names by reflection, turning "TranslationY" into
        // setTranslationY and "Alpha" into setAlpha.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.bodyView, "TranslationY", AppUtils2.dpToPx(10), 0);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(activity.headerView, "Alpha", .5f, 1);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(activity.bodyView, "Alpha", .5f, 1);
        animator.setDuration(300);
        AnimatorSet set = StringUtils.createAnimatorSet(objectAnimator, 300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Both views become visible only when the set starts, so they first appear already
                // at half opacity and offset.
                activity.bodyView.setVisibility(View.VISIBLE);
                activity.headerView.setVisibility(View.VISIBLE);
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
        set.playTogether(objectAnimator, animator,  objectAnimator2, objectAnimator3);
        set.start();
        activity.animators.add(set);
    }
}
