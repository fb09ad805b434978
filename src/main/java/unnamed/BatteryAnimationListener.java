/*
 * When the animation it listens to ends, swings the activity's swingView through three chained
 * rotations and then hides the view. Each rotation is started from the previous one's end
 * callback.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lorlebex.antivirus.battery.activity.BatteryListActivity;

public class BatteryAnimationListener implements Animation.AnimationListener {
  public final BatteryListActivity activity;

  public BatteryAnimationListener(BatteryListActivity activity){
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // First swing goes from 50 to -60 degrees over 1000 ms with linear timing. It pivots at 5.69
    // times the view's own width horizontally and half its height vertically, and every later step
    // keeps this pivot.
    RotateAnimation anim = new RotateAnimation(50, -60,
        Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, .5f);
    anim.setInterpolator(new LinearInterpolator());
    anim.setDuration(1000);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Second step, started only when the first ends: from -60 back to 10 degrees over 2000 ms.
        RotateAnimation anim = new RotateAnimation(-60, 10,
            Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setDuration(2000);
        anim.setInterpolator(new LinearInterpolator());

        anim.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {

          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // Third step, from 10 to 20 degrees over 1500 ms, started when the second ends.
            RotateAnimation anim1 = new RotateAnimation(10, 20,
                Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, .5f);
            anim1.setDuration(1500);
            anim1.setInterpolator(new LinearInterpolator());

            anim1.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {

              }

              @Override
              public void onAnimationEnd(Animation animation) {
                // GONE takes the view out of layout as well as hiding it.
                activity.swingView.setVisibility(View.GONE);
              }

              @Override
              public void onAnimationRepeat(Animation animation) {

              }
            });
            activity.swingView.startAnimation(anim1);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
        activity.swingView.startAnimation(anim);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    // Only this first swing starts here; each inner one runs only if the one before it reaches its
    // end callback.
    activity.swingView.startAnimation(anim);

  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
