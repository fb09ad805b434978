/*
 * Chains the animations of the notification success screen. When the watched animator starts, the
 * card and icon become visible. When it ends, one set fades the icon out, shrinks the card to 30%
 * while moving it up, and counts the percent view from 0 to 130. The set is added to the
 * activity's animators list, and a NotificationOkAnimator is posted on the activity's handler 400
 * ms later, while the 500 ms count is still running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lorlebex.antivirus.notification.activity.NotificationOkActivity;

public class NotificationAnimatorListener implements Animator.AnimatorListener {

    public final NotificationOkActivity activity;

    public NotificationAnimatorListener(NotificationOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.cardView.setVisibility(View.VISIBLE);
        activity.iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(activity.iconView, "Alpha", 1f,0f);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(activity.cardView, "TranslationY", 0,
                - (activity.bottomView.getHeight() / 2 - AppUtils2.dpToPx(87f)));
        ObjectAnimator scalex = ObjectAnimator.ofFloat(activity.cardView, "ScaleX", 1f,0.3f);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(activity.cardView, "ScaleY", 1f,0.3f);
        alpha1.setDuration(200);
        scalex.setDuration(200);
        scaley.setDuration(200);
        animator1.setDuration(300);
        // ObjectAnimator drives "percent" through the view's setPercent setter.
        // NotificationPercentListener receives this animator's lifecycle callbacks.
        ObjectAnimator percentAnim = ObjectAnimator.ofInt(activity.percentView, "percent", 0, 130);
        percentAnim.setDuration(500);
        percentAnim.addListener(new NotificationPercentListener(activity));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha1, scalex, scaley, animator1, percentAnim);
        set.start();
        activity.animators.add(set);
        activity.handler.postDelayed(new NotificationOkAnimator(activity), 400);
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
