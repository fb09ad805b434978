package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Holds an ordered list of state-spec and animator pairs, together with the last matched pair and
 * the currently running animator. A single listener shared by every registered animator clears
 * runningAnimator when that animator ends.
 */
public final class StateListAnimator{
    public static class StateTuple{
        public final int[] stateSpec;
        public final ValueAnimator animator;
        public StateTuple(int[] stateSpecs,ValueAnimator animator){
            this.stateSpec = stateSpecs;
            this.animator = animator;
        }
    }
    public final ArrayList<StateTuple> tuples = new ArrayList<StateTuple>();
    public StateTuple lastMatchedTuple = null;
    public ValueAnimator runningAnimator = null;
    
    public final Animator.AnimatorListener animatorListener =
            new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation){
            // The identity check stops an older animator's end from clearing a newer running one.
            if (runningAnimator == animation){
                runningAnimator = null;
            }
        }
    };
    public void addState(int[] stateSpec,ValueAnimator animator){
    	StateTuple tuple = new StateTuple(stateSpec,animator);
    	// The listener is attached at registration, so every animator added here reports its end
    	// to this instance.
    	animator.addListener(animatorListener);
        tuples.add(tuple);
    }
}
