/*
 * Captures a callback, a fragment and an AnimatorCompat at construction so that run(), whenever it
 * is invoked, passes the fragment and the signal to the callback.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager$d;

public class FragmentTransitionTask implements Runnable {

    public final ListUtils.Callback callback;
    public final Fragment fragment;
    public final AnimatorCompat cancellationSignal;

    public FragmentTransitionTask(ListUtils.Callback callback, Fragment fragment, AnimatorCompat cancellationSignal) {
        this.callback = callback;
        this.fragment = fragment;
        this.cancellationSignal = cancellationSignal;
    }

    @Override
    public void run() {
        ListUtils.Callback callback = this.callback;
        Fragment fragment = this.fragment;
        AnimatorCompat cancellationSignal = this.cancellationSignal;
        ((FragmentManager$d) callback).a(fragment, cancellationSignal);
    }
}
