/*
 * When the animation it listens to ends, shrinks the owner's appIcon, speedIcon and speedIcon1 to
 * zero scale and fades appIcon out, all together over 300 ms. It then tells the owner's
 * animEndListener through onScaleOutEnd.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class ScaleOutListener implements Animator.AnimatorListener {

    public final DeepCleanView owner;

    public ScaleOutListener(DeepCleanView owner){
        this.owner = owner;
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The property names are capitalized; ObjectAnimator resolves them to setAlpha, setScaleX
        // and setScaleY on each target view.
        ObjectAnimator hideAppIcon = ObjectAnimator.ofFloat(owner.appIcon,
                "Alpha", 1f, 0f);
        ObjectAnimator hideAppIcon1 = ObjectAnimator.ofFloat(owner.appIcon,
                "ScaleX", 1f, 0f);
        ObjectAnimator hideAppIcon2 = ObjectAnimator.ofFloat(owner.appIcon,
                "ScaleY", 1f, 0f);
        ObjectAnimator hideSpeedIcon = ObjectAnimator.ofFloat(owner.speedIcon,
                "ScaleX", 1f, 0f);
        ObjectAnimator hideSpeedIcon1 = ObjectAnimator.ofFloat(owner.speedIcon,
                "ScaleY", 1f, 0f);
        ObjectAnimator hideSpeedIcon2 = ObjectAnimator.ofFloat(owner.speedIcon1,
                "ScaleX", 1f, 0f);
        ObjectAnimator hideSpeedIcon3 = ObjectAnimator.ofFloat(owner.speedIcon1,
                "ScaleY", 1f, 0f);
        
        hideAppIcon.setDuration(300);
        // Only the fade carries the end callback. Every animator in the set runs the same 300 ms,
        // so its end marks the end of the whole scale-out. animEndListener must implement
        // ScaleOutCallback, or the cast throws.
        hideAppIcon.addListener(new Animator.AnimatorListener() {
            
            @Override
            public void onAnimationStart(Animator animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ScaleOutCallback)owner.animEndListener).onScaleOutEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation){

            }

        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(hideAppIcon, hideAppIcon1, hideSpeedIcon, hideSpeedIcon2, hideSpeedIcon3
                         , hideSpeedIcon1, hideAppIcon2);
        // The set's duration overrides each child's, so all seven animators last 300 ms.
        set.setDuration(300);
        set.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
