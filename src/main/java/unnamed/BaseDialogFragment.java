/*
 * Adds dismiss and cancel listener slots to DialogFragment and a dismiss that can ignore saved
 * state.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment that carries the listeners its owner hands it. Each dialog casts them to the
 * callback type it expects.
 */
public class BaseDialogFragment extends DialogFragment {

    public DismissListener dismissListener;
    public CancelListener cancelListener;

    /**
     * Has no methods; dialogs cast it to the concrete callback.
     */
    public interface DismissListener {
    }

    /**
     * Has no methods; dialogs cast it to the concrete callback.
     */
    public interface CancelListener {
    }

    /**
     * allowStateLoss dismisses even after the owner saved its state. The second flag is kept for
     * callers and has no effect here.
     */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismissPreDraw) {
        // A plain dismiss after the owner has saved its state fails with IllegalStateException;
        // dismissAllowingStateLoss does not, but the dismissal may be lost if the state is
        // restored.
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
