/*
 * Shows an untitled dialog with an HTML description and an enable button. A touch on the button
 * plays a scale-down animation on press and a scale-up animation on release. The action runs only
 * when the scale-up animation ends: for a non-repeated click with a dismiss listener set,
 * BoostScanActivity.handleDone runs and the listener's dialog is dismissed quietly. Cancelling the
 * dialog instead calls BoostScanActivity.handleCancel when a cancel listener is present.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorlebex.antivirus.boost.activity.BoostScanActivity;
import com.lorlebex.antivirus.boost.activity.BoostScanActivity.BoostDoneCallback;
import com.lorlebex.antivirus.free.R;

public class CleanDialogFragment extends BaseDialogFragment {
   public TextView descView;
   public Button enableButton;
   public Animation buttonAnimation;

   /**
    * While true, show() does not display the dialog.
    */
   public boolean showBlocked = false;

   /**
    * Any exception thrown while dismissing is swallowed, so callers can close the dialog without
    * checking its state first.
    */
   public void dismissQuietly() {
      try {
         this.dismissInternal(false, false);
      } catch (Exception e) {
      }

   }

   @Override
   public void show(FragmentManager manager, String tag) {
      if (!this.showBlocked) {
         super.show(manager, tag);
      } else {
         this.showBlocked = true;
      }

   }

   @Override
   public void onCancel(DialogInterface dialog) {
      // The cancel listener must be a BoostCancelCallback, or the cast throws; its activity is
      // passed to handleCancel.
      if (this.cancelListener != null) {
         BoostScanActivity.handleCancel(((BoostScanActivity.BoostCancelCallback)this.cancelListener).activity);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Drops the title bar and applies R.style.dialog; this must happen in onCreate, before the
      // dialog is built.
      this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.clean_dialog_main, container);
      this.descView = view.findViewById(R.id.main_desc);
      this.enableButton = view.findViewById(R.id.clean_enable_button);
      // The resource string passes through String.format and is then parsed as HTML, so markup in
      // the resource shows as styled text.
      this.descView.setText(Html.fromHtml(String.format(this.getString(R.string.clean_dialog_main_desc))));
      this.enableButton.setOnTouchListener(new View.OnTouchListener(){
         @Override
         public boolean onTouch(View view, MotionEvent event) {
            // On press, a fresh scale-down animation is loaded and started on the button.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
               CleanDialogFragment.this.buttonAnimation = AnimationUtils.loadAnimation(CleanDialogFragment.this.getContext(), R.anim.but_scale_down);
               CleanDialogFragment.this.enableButton.startAnimation(CleanDialogFragment.this.buttonAnimation);
            }

            // On release, the scale-up animation gets a listener, so the button's action waits
            // until that animation finishes.
            if (event.getAction() == MotionEvent.ACTION_UP) {
               CleanDialogFragment.this.buttonAnimation = AnimationUtils.loadAnimation(CleanDialogFragment.this.getContext(), R.anim.but_scale_up);
               CleanDialogFragment.this.buttonAnimation.setAnimationListener(new Animation.AnimationListener(){
                  @Override
                  public void onAnimationEnd(Animation animation) {
                     // isRepeatedClick, keyed by the button id, filters rapid repeat taps; the
                     // dismiss listener must be a BoostDoneCallback for the cast below to work.
                     if (!AppUtils2.isRepeatedClick(CleanDialogFragment.this.enableButton.getId()) && CleanDialogFragment.this.dismissListener != null) {
                        BoostDoneCallback dialog = ((BoostDoneCallback)CleanDialogFragment.this.dismissListener);
                        BoostScanActivity.handleDone(dialog.activity);
                        // Closes the dialog that the callback holds through dismissQuietly, so a
                        // failed dismissal does not propagate.
                        dialog.dialog.dismissQuietly();
                     }

                  }

                  @Override
                  public void onAnimationRepeat(Animation animation) {
                  }

                  @Override
                  public void onAnimationStart(Animation animation) {
                  }
               });
               CleanDialogFragment.this.enableButton.startAnimation(CleanDialogFragment.this.buttonAnimation);
            }

            event.getAction();
            // Every touch event is consumed, so an ordinary click listener never fires; the action
            // is reached only through the animation end.
            return true;
         }
      });
      return view;
   }
}
