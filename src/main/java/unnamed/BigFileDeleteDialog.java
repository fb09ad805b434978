/*
 * Confirmation dialog using the dialog_bigfile layout at a 0.9 width ratio. OK dismisses and then
 * notifies the ConfirmListener, while Cancel just dismisses.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lorlebex.antivirus.base.view.MaterialRippleLayoutNowShrink;
import com.lorlebex.antivirus.free.R;

public class BigFileDeleteDialog extends BaseDialog {
    public MaterialRippleLayoutNowShrink okButton;
    /**
     * Set by the caller after construction; while it is null, tapping OK neither dismisses nor
     * calls back.
     */
    public ConfirmListener listener;


    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * A Context that is not an Activity makes the cast below throw ClassCastException.
     */
    public BigFileDeleteDialog(Context context) {
        super(context);
        // context must be an Activity
        Activity activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bigfile;
    }


    @Override
    public float getWidthRatio() {
        return 0.9f;
    }

    @Override
    public void initViews() {
        okButton = (MaterialRippleLayoutNowShrink)findViewById(R.id.mv_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Dismiss comes before onConfirm, so the callback runs with the dialog already
                    // closing.
                    dismiss();
                    listener.onConfirm();
                }
            }
        });

        MaterialRippleLayoutNowShrink cancelButton = (MaterialRippleLayoutNowShrink)findViewById(R.id.mv_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public AnimatorSet getShowAnimator() {
        // No animator is supplied for showing or hiding; both getters return null.
        return null;
    }

    @Override
    public AnimatorSet getHideAnimator() {
        return null;
    }
}
