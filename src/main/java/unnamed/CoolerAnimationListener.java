package unnamed;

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
    // As the animation starts, the result view is shown (0 is View.VISIBLE) and the eight icons
    // and two labels are removed (8 is View.GONE). The other animator callbacks do nothing.
    this.activity.resultView.setVisibility(0);
    this.activity.firstIcon.setVisibility(8);
    this.activity.secondIcon.setVisibility(8);
    this.activity.thirdIcon.setVisibility(8);
    this.activity.fourthIcon.setVisibility(8);
    this.activity.fifthIcon.setVisibility(8);
    this.activity.sixthIcon.setVisibility(8);
    this.activity.seventhIcon.setVisibility(8);
    this.activity.firstLabel.setVisibility(8);
    this.activity.secondLabel.setVisibility(8);
    this.activity.eighthIcon.setVisibility(8);
  }
}
