/*
 * Click listener that shows the activity's popupWindow as a drop-down below its anchorView,
 * shifted 0 px sideways and 20 px down.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.desklock.NewSimpleLockActivity;

public class DropDownClickListener implements View.OnClickListener{

    public final NewSimpleLockActivity activity;

    public DropDownClickListener(NewSimpleLockActivity newSimpleLockActivity) {
        this.activity = newSimpleLockActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.showAsDropDown(this.activity.anchorView, 0, 20);
    }
}
