/*
 * Dialog built through BaseDialog hooks: getLayoutId supplies the layout, initViews sets the title
 * and wires the two buttons, and both animator hooks return null.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlebex.antivirus.base.view.MaterialRippleLayoutNowShrink;
import com.lorlebex.antivirus.free.R;

/**
 * Asks before the picked files of one kind (the name given) are deleted. OK dismisses the dialog
 * and reports through onConfirmListener; cancel only dismisses it.
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * Set at construction and read by initViews for the title.
     */
    public String kind;
    public OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Context context, String kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public void initViews() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        // The kind text fills the format argument of the confirm string.
        title.setText(getContext().getString(R.string.space_delete_confirm, kind));
        MaterialRippleLayoutNowShrink okButton = (MaterialRippleLayoutNowShrink) findViewById(R.id.mv_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener runs with the dialog already
                // dismissed.
                dismiss();
                // onConfirmListener is a public field set after construction; while it is null, OK
                // acts like cancel.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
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
        return R.layout.dialog_confirm;
    }

    @Override
    public AnimatorSet getShowAnimator() {
        return null;
    }

    @Override
    public AnimatorSet getHideAnimator() {
        return null;
    }
}
