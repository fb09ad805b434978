/*
 * Plays the cooler result screen's entrance as one AnimatorSet: over 300ms the header's top margin
 * slides from 190dp to 180dp and it fades from half to full alpha, while the content rises 10dp
 * and fades in. When the set starts, the title, subtitle, description and header are made visible.
 * When it ends, the countdown view starts and an RxJava tick sequence of random length feeds
 * CoolerCountDownConsumer once per second.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlebex.antivirus.cooler.activity.CoolerResultActivity;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CoolerResultAnimRunnable implements Runnable {

    public final CoolerResultActivity activity;

    public CoolerResultAnimRunnable(CoolerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // dpToPx yields a float, cast to int because ofInt animates whole-pixel margins.
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) AppUtils2.dpToPx(190), (int) AppUtils2.dpToPx(180));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Update top margin
                int val = (Integer) animation.getAnimatedValue();
                // The header's parent must be a FrameLayout for this cast, and setLayoutParams is
                // called again so the changed margin is laid out.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.headerView.getLayoutParams();
                layoutParams.topMargin = val;
                activity.headerView.setLayoutParams(layoutParams);
            }
        });
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(activity.headerView, "Alpha", new
                float[]{0.5f, 1f});
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(activity.contentView, "TranslationY", new
                float[]{AppUtils2.dpToPx(10), 0});
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(activity.contentView, "Alpha", new
                float[]{0.5f, 1f});
        valueAnimator.setDuration(300);
        objectAnimator2.setDuration(300);
        // The set is built by StringUtils from objectAnimator3 and 300, and playTogether below
        // adds all four animators so they start at the same moment.
        AnimatorSet animatorSet2 = StringUtils.createAnimatorSet(objectAnimator3, 300);
        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                activity.titleView.setVisibility(View.VISIBLE);
                activity.subtitleView.setVisibility(View.VISIBLE);
                activity.descriptionView.setVisibility(View.VISIBLE);
                activity.headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                activity.countDownView.start();
                Random random = new Random();
                // nextInt(6) yields 0 to 5, so countDown is 20 to 25; e.g. 23 emits values 0
                // through 22, the first at once and then one per second.
                int countDown = 20 + random.nextInt(6);
                // Ticks are produced on the io scheduler but delivered on the main thread, where
                // the consumer runs; the Disposable is stored on the activity so the sequence can
                // be stopped from there.
                activity.countDownDisposable = Flowable.intervalRange(0, countDown, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CoolerCountDownConsumer(activity, countDown));

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet2.playTogether(valueAnimator, objectAnimator1, objectAnimator2, objectAnimator3);
        animatorSet2.start();
        // Adding the set to the activity's animators list gives the activity a reference to it
        // after it starts.
        activity.animators.add(animatorSet2);
    }
}
