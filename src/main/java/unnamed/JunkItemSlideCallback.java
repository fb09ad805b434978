/*
 * Consumer that receives a Long index, picks that fake layout row from the junk scan activity,
 * slides it in from the left over 300 ms and records the animator on the activity.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.widget.LinearLayout;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

import io.reactivex.functions.Consumer;

public class JunkItemSlideCallback implements Consumer {
  public final JunkScanSDKActivity activity;
  
  public JunkItemSlideCallback(JunkScanSDKActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void accept(Object result) {
    Long value = (Long)result;
    JunkScanSDKActivity junkScanSDKActivity = this.activity;
    // Going through a string makes an index past the int range throw NumberFormatException instead
    // of wrapping.
    int index = Integer.parseInt(String.valueOf(value));
    // An index at or beyond the list size throws IndexOutOfBoundsException.
    LinearLayout linearLayout = junkScanSDKActivity.fakeLayouts.get(index);
    // Starts 400 dp left of its place, converted to pixels, and ends at translation 0.
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(linearLayout, "TranslationX", new float[] { -AppUtils2.dpToPx(400.0F), 0.0F });
    objectAnimator.setDuration(300L);
    objectAnimator.addListener(new JunkItemAnimatorListener(junkScanSDKActivity, linearLayout, index));
    objectAnimator.start();
    // Added after start, so the activity's animators list holds every animation this callback
    // launched.
    junkScanSDKActivity.animators.add(objectAnimator);
  }
}
