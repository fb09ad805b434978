/*
 * A confirmation dialog using the dialog_similar layout with a 0.9 dim amount. OK dismisses and
 * then calls the registered OnConfirmListener, and cancel only dismisses. Both animator getters
 * return null.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lorlebex.antivirus.base.view.MaterialRippleLayoutNowShrink;
import com.lorlebex.antivirus.free.R;

public class SimilarDialog extends BaseDialog {

    public MaterialRippleLayoutNowShrink okButton;
    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public SimilarDialog(Context context) {
        super(context);
        Activity activity = (Activity) context;
    }

    @Override
    public void initViews() {
        okButton = (MaterialRippleLayoutNowShrink) findViewById(R.id.mv_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the same view id, as judged by AppUtils2, are ignored.
                if (AppUtils2.isRepeatedClick(v.getId())) {
                    return;
                }
                // With no listener set, OK does nothing at all, not even dismiss.
                if (listener != null) {
                    // The dialog is dismissed before the callback, so the listener runs after the
                    // dialog is gone.
                    dismiss();
                    listener.onConfirm();
                }
            }
        });

        MaterialRippleLayoutNowShrink cancel = (MaterialRippleLayoutNowShrink) findViewById(R.id.mv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_similar;
    }

    @Override
    public AnimatorSet getShowAnimator() {
        return null;
    }

    @Override
    public AnimatorSet getHideAnimator() {
        return null;
    }

    @Override
    public float getDimAmount() {
        return 0.9f;
    }
}
