/*
 * When run, makes the boost result activity's rocketLight view visible; since it touches a view,
 * it must run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.boost.activity.BoostResultActivity;

public class BoostResultShowRunnable implements Runnable {
    public final BoostResultActivity activity;

    public BoostResultShowRunnable(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rocketLight.setVisibility(View.VISIBLE);
    }
}
