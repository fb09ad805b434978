/*
 * Sizes and dims the window in onCreate, then lets the subclass set up views in initViews. show
 * starts the show animator after the window is up; dismiss starts the hide animator and then
 * closes the dialog without waiting for it.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lorlebex.antivirus.free.R;

/**
 * Dialog built from getLayoutId, sized to getWidthRatio of the screen width, that plays the show
 * animator when it opens and the hide animator when it closes (either may be null).
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Every dialog uses the R.style.dialog theme.
     */
    public BaseDialog(Context context) {
        super(context, R.style.dialog);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract AnimatorSet getShowAnimator();

    public abstract AnimatorSet getHideAnimator();

    public float getWidthRatio() {
        return 0.85f;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For a screen 1080 px wide and the default ratio 0.85, the dialog is 918 px wide.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * getWidthRatio());
            params.dimAmount = getDimAmount();
            window.setAttributes(params);
            // Needed for dimAmount to take effect; 0.5 darkens what lies behind the dialog by
            // half.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Called after setContentView so that subclasses can look up their views.
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // Asked for after super.show, when onCreate has built the views the animator targets.
        AnimatorSet animator = getShowAnimator();
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void dismiss() {
        AnimatorSet animator = getHideAnimator();
        if (animator != null) {
            animator.start();
        }
        // Runs right after starting the hide animator, so the window closes while it plays.
        super.dismiss();
    }
}
