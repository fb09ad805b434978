/*
 * Sequences the junk result screen around its entrance animation. When it starts, the three result
 * views become visible. When it ends, this starts a per-item ticker, a count-up of the junk size
 * in megabytes and an 8-second eased animator, and posts two runnables at 1 s and 6 s. The ticker
 * subscription and the 8-second animator are kept on the activity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lorlebex.antivirus.junk.activity.JunkResultActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JunkResultAnimListener implements Animator.AnimatorListener {

    public final JunkResultActivity activity;
    public JunkResultAnimListener(JunkResultActivity junkResultActivity) {
        this.activity = junkResultActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.resultView.setVisibility(View.VISIBLE);
        activity.sizeView.setVisibility(View.VISIBLE);
        activity.detailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Emits one tick per junk item, every 100 ms
        activity.itemTicker = Observable.intervalRange(0L, activity.junkItems.size(), 0L, 100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JunkUpdateObserver(activity));

        // Converts bytes to whole megabytes for the count-up, so 52428800 bytes gives 50. The
        // duration of 100 ms per item matches the ticker's spacing.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int)(activity.junkSize / 1024f / 1024f));
        animator.setDuration(activity.junkItems.size() * 100);
        animator.addUpdateListener(new JunkAnimatorUpdateListener(activity));
        animator.start();

        // Runs from 0 to 404 over 8000 ms with ease-in-out; of the animators started here, only
        // this one is added to activity.animators.
        ValueAnimator alphaAnim3 = ValueAnimator.ofInt(0, 404);
        alphaAnim3.addUpdateListener(new JunkResultAnimatorListener2(activity));
        alphaAnim3.setDuration(8000);
        alphaAnim3.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim3.start();
        activity.animators.add(alphaAnim3);

        activity.handler.postDelayed(new JunkAnimationStarter(activity), 1000);
        activity.handler.postDelayed(new ShowSecondResultRunnable(activity), 6000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
