package unnamed;

import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.core.os.CancellationSignal;
import android.animation.Animator;

/**
 * Ends the given animator when notified. The DefaultSpecialEffectsController argument is not kept.
 */
public class AnimatorEndListener implements CancellationSignal.OnCancelListener{

    public final Animator animator;

    public AnimatorEndListener(DefaultSpecialEffectsController base, Animator animator) {
        this.animator = animator;
    }

    @Override
    public void onCancel() {
        animator.end();
    }
}
