/*
 * Animator listener that acts only when the animation starts: it shows the cooler result view and
 * removes eight icons and two labels from the layout; cancel, end and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.animation.Animator;

import com.lorlebex.antivirus.cooler.activity.CoolerResultActivity;

public class CoolerAnimationListener implements Animator.AnimatorListener {
  public final CoolerResultActivity activity;
  
  public CoolerAnimationListener(CoolerResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onAnimationCancel(Animator animator) {}
  
  @Override
  public void onAnimationEnd(Animator animator) {}
  
  @Override
  public void onAnimationRepeat(Animator animator) {}
  
  @Override
  public void onAnimationStart(Animator animator) {
    // GONE rather than INVISIBLE, so the hidden icons and labels stop taking space and the result
    // view can lay out without them.
    this.activity.resultView.setVisibility(View.VISIBLE);
    this.activity.firstIcon.setVisibility(View.GONE);
    this.activity.secondIcon.setVisibility(View.GONE);
    this.activity.thirdIcon.setVisibility(View.GONE);
    this.activity.fourthIcon.setVisibility(View.GONE);
    this.activity.fifthIcon.setVisibility(View.GONE);
    this.activity.sixthIcon.setVisibility(View.GONE);
    this.activity.seventhIcon.setVisibility(View.GONE);
    this.activity.firstLabel.setVisibility(View.GONE);
    this.activity.secondLabel.setVisibility(View.GONE);
    this.activity.eighthIcon.setVisibility(View.GONE);
  }
}
