/*
 * Listens to an Animator that drives one row of the junk scan screen. It makes the given
 * LinearLayout visible the moment the animation starts, so the row stays hidden until then and
 * appears already in motion; end, cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

/**
 * Shows a placeholder row as it starts to slide in.
 */
public class JunkItemAnimatorListener implements Animator.AnimatorListener {
    public final JunkScanSDKActivity activity;
    public final LinearLayout layout;
    public final int index;

    public JunkItemAnimatorListener(JunkScanSDKActivity activity, LinearLayout layout, int index) {
        this.activity = activity;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        layout.setVisibility(View.VISIBLE);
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
}
