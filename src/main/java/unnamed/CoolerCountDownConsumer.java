/*
 * RxJava consumer of tick numbers that writes the seconds left to the subtitle on every tick. On
 * the tick that reaches zero, it stops countDownView and fades resultView in over 300 ms, with
 * CoolerAnimationListener on the fade's end.
 */
package unnamed;

import android.animation.ObjectAnimator;

import com.lorlebex.antivirus.cooler.activity.CoolerResultActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the seconds left while the phone cools; at zero stops the clock and reveals the result.
 */
public class CoolerCountDownConsumer implements Consumer<Long> {

    public final CoolerResultActivity activity;
    public final int countDown;

    public CoolerCountDownConsumer(CoolerResultActivity activity, int countDown) {
        this.activity = activity;
        this.countDown = countDown;
    }

    /**
     * tick counts from 0, so with countDown 20 tick 0 shows "19s" and tick 19 shows "0s".
     */
    @Override
    public void accept(Long tick) {
        int secondsLeft = (int) (countDown - 1 - tick);
        activity.subtitleView.setText(secondsLeft + "s");
        // The reveal starts on the tick that shows 0s, tick 19 for a countdown of 20; any later
        // tick gives a negative value and also passes this test.
        if (secondsLeft <= 0) {
            activity.countDownView.stop();
            ObjectAnimator reveal = ObjectAnimator.ofFloat(activity.resultView, "Alpha", 0.0f, 1.0f);
            reveal.setDuration(300);
            reveal.addListener(new CoolerAnimationListener(activity));
            reveal.start();
            // Added to the activity's animator list with the other result animations.
            activity.animators.add(reveal);
        }
    }
}
