/*
 * Saves the lock switch setting and closes the activity when the switch is flipped.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lorlebex.antivirus.desklock.NewSimpleLockActivity;

public class LockSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public final NewSimpleLockActivity activity;

   public LockSwitchListener(NewSimpleLockActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
      // commit() writes synchronously, so the new value is stored before finish() closes the
      // activity.
      AppSettings.getInstance().editor.putBoolean("setting_lock", isChecked).commit();
      this.activity.finish();
   }
}
