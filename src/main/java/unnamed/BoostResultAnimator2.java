/*
 * Runs a boost-result animation over views owned by BoostResultActivity, all started from one call
 * to run(). Three line views sweep their percent in turn while rocketAppear animates its
 * nowPercent from 1 down to 0. The start of that rocket animation schedules four delayed sets that
 * move the rhambus and rhambusSecond views in and then away. Its end sends the line views upward
 * and fades frontRocketLine. Every AnimatorSet built here is added to activity.animators, and the
 * last one's end goes to BoostResultEndListener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lorlebex.antivirus.boost.activity.BoostResultActivity;

public class BoostResultAnimator2 implements Runnable {

	/**
	 * Source of every view, the handler and the animators list used below; its view fields must
	 * already be non-null when run() executes, or the first setVisibility call throws.
	 */
	public final BoostResultActivity activity;

	public BoostResultAnimator2(BoostResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// rocketLight is shown at once, before any animator starts, unlike the other views, which
		// appear only in their animators' start callbacks.
		activity.rocketLight.setVisibility(View.VISIBLE);

		// ObjectAnimator finds setPercent(float) on each threeLine view by reflection, so those
		// view classes need that setter; each sweeps from 0 to 1 over 300 ms.
		final Animator a1 = ObjectAnimator.ofFloat(activity.threeLine1, "percent", new float[]{0, 1});
		a1.setDuration(300);
		final Animator a2 = ObjectAnimator.ofFloat(activity.threeLine2, "percent", new float[]{0, 1});
		a2.setDuration(300);
		final Animator a3 = ObjectAnimator.ofFloat(activity.threeLine3, "percent", new float[]{0, 1});
		a3.setDuration(300);

		// Showing the view in onAnimationStart keeps it hidden until its turn; with the ordering
		// at the end of run(), threeLine2 appears only after threeLine1's 300 ms and threeLine3
		// after another 300.
		a1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				activity.threeLine1.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		a2.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				activity.threeLine2.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		a3.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				activity.threeLine3.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		// Runs nowPercent on rocketAppear backwards from 1 to 0 over 1000 ms; it starts with a1,
		// so it outlasts the 900 ms line sequence by 100 ms.
		final Animator a4 = ObjectAnimator.ofFloat(activity.rocketAppear, "nowPercent", new float[]{1, 0});
		a4.setDuration(1000);

		// The start callback drives a second timeline: each delay below counts from the moment a4
		// starts, not from the previous post, so the sets begin at 100, 200, 800 and 900 ms.
		a4.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				activity.rocketAppear.setVisibility(View.VISIBLE);
				activity.shadow.setVisibility(View.VISIBLE);
				activity.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// rhambus1 stays at 0 while the other four move to staggered offsets from
						// dpToPx of 20, 40, 60 and 80, forming a column.
						final Animator A1 = ObjectAnimator.ofFloat(activity.rhambus1, "TranslationY", new float[]{0, 0});
						final Animator A2 = ObjectAnimator.ofFloat(activity.rhambus2, "TranslationY", new float[]{0, AppUtils2.dpToPx(20)});
						final Animator A3 = ObjectAnimator.ofFloat(activity.rhambus3, "TranslationY", new float[]{0, AppUtils2.dpToPx(40)});
						final Animator A4 = ObjectAnimator.ofFloat(activity.rhambus4, "TranslationY", new float[]{0, AppUtils2.dpToPx(60)});
						final Animator A5 = ObjectAnimator.ofFloat(activity.rhambus5, "TranslationY", new float[]{0, AppUtils2.dpToPx(80)});
						final AnimatorSet animatorSet = new AnimatorSet();
						animatorSet.addListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {
								activity.rhambus1.setVisibility(View.VISIBLE);
								activity.rhambus2.setVisibility(View.VISIBLE);
								activity.rhambus3.setVisibility(View.VISIBLE);
								activity.rhambus4.setVisibility(View.VISIBLE);
								activity.rhambus5.setVisibility(View.VISIBLE);
							}

							@Override
							public void onAnimationEnd(Animator animation) {

							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}
						});
						animatorSet.playTogether(A1, A2, A3, A4, A5);
						// A set-wide duration replaces each child's own, so all five move over the
						// same 400 ms.
						animatorSet.setDuration(400);
						animatorSet.start();
						// Recorded in activity.animators like every set in this class.
						activity.animators.add(animatorSet);
					}
				}, 100);

				activity.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Each rhambusSecond view starts to the right at half the screen width
						// plus dpToPx(220) and slides to the same 0 to 80 stagger as the first
						// column, 100 ms after it.
						final Animator aA1 = ObjectAnimator.ofFloat(activity.rhambusSecond1, "TranslationX", new float[]{ScreenUtils.getScreenWidth(activity) / 2 + AppUtils2.dpToPx(220), 0});
						final Animator aA2 = ObjectAnimator.ofFloat(activity.rhambusSecond2, "TranslationX", new float[]{ScreenUtils.getScreenWidth(activity) / 2 + AppUtils2.dpToPx(220), AppUtils2.dpToPx(20)});
						final Animator aA3 = ObjectAnimator.ofFloat(activity.rhambusSecond3, "TranslationX", new float[]{ScreenUtils.getScreenWidth(activity) / 2 + AppUtils2.dpToPx(220), AppUtils2.dpToPx(40)});
						final Animator aA4 = ObjectAnimator.ofFloat(activity.rhambusSecond4, "TranslationX", new float[]{ScreenUtils.getScreenWidth(activity) / 2 + AppUtils2.dpToPx(220), AppUtils2.dpToPx(60)});
						final Animator aA5 = ObjectAnimator.ofFloat(activity.rhambusSecond5, "TranslationX", new float[]{ScreenUtils.getScreenWidth(activity) / 2 + AppUtils2.dpToPx(220), AppUtils2.dpToPx(80)});
						final AnimatorSet animatorSe = new AnimatorSet();
						animatorSe.addListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {
								activity.rhambusSecond1.setVisibility(View.VISIBLE);
								activity.rhambusSecond2.setVisibility(View.VISIBLE);
								activity.rhambusSecond3.setVisibility(View.VISIBLE);
								activity.rhambusSecond4.setVisibility(View.VISIBLE);
								activity.rhambusSecond5.setVisibility(View.VISIBLE);
							}

							@Override
							public void onAnimationEnd(Animator animation) {

							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}
						});
						animatorSe.playTogether(aA1, aA2, aA3, aA4, aA5);
						animatorSe.setDuration(400);
						animatorSe.start();
						activity.animators.add(animatorSe);
					}
				}, 200);

				activity.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Start values match where the 100 ms set left each rhambus view, so
						// motion continues without a jump; rows 2 to 5 go to half the screen
						// height plus 80 up to 380 in the same 600 ms, so later rows move faster,
						// while rhambus1 targets a fixed dpToPx(500).
						final Animator aa1 = ObjectAnimator.ofFloat(activity.rhambus1, "TranslationY", new float[]{0, AppUtils2.dpToPx(500)});
						final Animator aa2 = ObjectAnimator.ofFloat(activity.rhambus2, "TranslationY", new float[]{AppUtils2.dpToPx(20), ScreenUtils.getScreenHeight(activity) / 2 + AppUtils2.dpToPx(80)});
						final Animator aa3 = ObjectAnimator.ofFloat(activity.rhambus3, "TranslationY", new float[]{AppUtils2.dpToPx(40), ScreenUtils.getScreenHeight(activity) / 2 + AppUtils2.dpToPx(180)});
						final Animator aa4 = ObjectAnimator.ofFloat(activity.rhambus4, "TranslationY", new float[]{AppUtils2.dpToPx(60), ScreenUtils.getScreenHeight(activity) / 2 + AppUtils2.dpToPx(280)});
						final Animator aa5 = ObjectAnimator.ofFloat(activity.rhambus5, "TranslationY", new float[]{AppUtils2.dpToPx(80), ScreenUtils.getScreenHeight(activity) / 2 + AppUtils2.dpToPx(380)});
						final AnimatorSet animatorSet2 = new AnimatorSet();
						animatorSet2.playTogether(aa1, aa2, aa3, aa4, aa5);
						animatorSet2.setDuration(600);
						animatorSet2.start();
						activity.animators.add(animatorSet2);
					}
				}, 800);

				activity.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Counterpart of the step above for the second column, 100 ms later: from
						// its staggered X each view moves to a negative offset of half the screen
						// height plus 100 up to 300.
						final Animator aaa1 = ObjectAnimator.ofFloat(activity.rhambusSecond1, "TranslationX", new float[]{0, -(ScreenUtils.getScreenHeight(activity) / 2 + AppUtils2.dpToPx(100))});
						final Animator aaa2 = ObjectAnimator.ofFloat(activity.rhambusSecond2, "TranslationX", new float[]{AppUtils2.dpToPx(20), -(ScreenUtils.getScreenHeight(activity) / 2 + AppUtils2.dpToPx(150))});
						final Animator aaa3 = ObjectAnimator.ofFloat(activity.rhambusSecond3, "TranslationX", new float[]{AppUtils2.dpToPx(40), -(ScreenUtils.getScreenHeight(activity) / 2 + AppUtils2.dpToPx(200))});
						final Animator aaa4 = ObjectAnimator.ofFloat(activity.rhambusSecond4, "TranslationX", new float[]{AppUtils2.dpToPx(60), -(ScreenUtils.getScreenHeight(activity) / 2 + AppUtils2.dpToPx(250))});
						final Animator aaa5 = ObjectAnimator.ofFloat(activity.rhambusSecond5, "TranslationX", new float[]{AppUtils2.dpToPx(80), -(ScreenUtils.getScreenHeight(activity) / 2 + AppUtils2.dpToPx(300))});
						final AnimatorSet animatorSet3 = new AnimatorSet();
						animatorSet3.playTogether(aaa1, aaa2, aaa3, aaa4, aaa5);
						animatorSet3.setDuration(600);
						animatorSet3.start();
						activity.animators.add(animatorSet3);
					}
				}, 900);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The line views are pushed up by dpToPx(700); the set's setDuration(300) below
				// replaces these 100 ms values, since a set's duration applies to every child.
				final Animator b1 = ObjectAnimator.ofFloat(activity.threeLine1, "TranslationY", new float[]{0, -AppUtils2.dpToPx(700)});
				final Animator b2 = ObjectAnimator.ofFloat(activity.threeLine2, "TranslationY", new float[]{0, -AppUtils2.dpToPx(700)});
				final Animator b3 = ObjectAnimator.ofFloat(activity.threeLine3, "TranslationY", new float[]{0, -AppUtils2.dpToPx(700)});
				b1.setDuration(100);
				b2.setDuration(100);
				b3.setDuration(100);

				final Animator fadeFront = ObjectAnimator.ofFloat(activity.frontRocketLine, "Alpha", new float[]{1, 0});
				final Animator fadeRear = ObjectAnimator.ofFloat(activity.rearRocketLine, "Alpha", new float[]{0, 0});

				final AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.setDuration(300);
				// Combined ordering: b1 plays together with both alpha animators, then b2 and b3
				// follow one after another, giving three 300 ms steps.
				animatorSet.playTogether(fadeFront, fadeRear, b1);
				animatorSet.playSequentially(b1, b2, b3);

				// BoostResultEndListener receives the end of this final set, after b3 finishes.
				animatorSet.addListener(new BoostResultEndListener(activity));

				animatorSet.start();
				activity.animators.add(animatorSet);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		// a1 and a4 start together and a2, a3 chain after a1, so the lines take 900 ms while a4
		// runs 1000 ms; with no set-wide duration, each child keeps its own.
		final AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(a1, a4);
		animatorSet.playSequentially(a1, a2, a3);
		animatorSet.start();
		activity.animators.add(animatorSet);
	}
}
