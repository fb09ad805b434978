/*
 * Carries two fragment special-effects operations, a flag and a map, and when run passes the
 * operations' fragments with them to FragmentTransition's shared-element start/end callback.
 */
package unnamed;

import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.FragmentTransition;
import androidx.collection.ArrayMap;

public class SyncRunnable implements Runnable {
    public final SpecialEffectsController.Operation first;
    public final SpecialEffectsController.Operation second;
    public final boolean flag;
    public final ArrayMap callback;


    public SyncRunnable(DefaultSpecialEffectsController contextHolder , SpecialEffectsController.Operation first , SpecialEffectsController.Operation second , boolean flag , ArrayMap callback) {
        this.first = first;
        this.second = second;
        this.flag  = flag;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The fragments are read from the operations when this runs, not when it is built.
        FragmentTransition.callSharedElementStartEnd(first.getFragment(),second.getFragment(),flag,callback,false);
    }
}
