/*
 * Waits for the end of an animation on NotificationOkActivity, then takes iconView out of the
 * layout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorlebex.antivirus.notification.activity.NotificationOkActivity;

/**
 * When the background has filled, the faded-out icon leaves the screen.
 */
public class NotificationPercentListener extends AnimatorListenerAdapter {
    public final NotificationOkActivity activity;

    public NotificationPercentListener(NotificationOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE, unlike INVISIBLE, frees the icon's space so the layout closes up behind it.
        super.onAnimationEnd(animation);
        activity.iconView.setVisibility(View.GONE);
    }
}
