/*
 * On a result, refreshes the load state and stats of the similar-items screen, then resets its
 * switch to TrashHolder.defaultChecked. The result is cast to Long, so any other type throws.
 */
package unnamed;

import com.lorlebex.antivirus.similar.activity.Similar4Activity;

public class SimilarListener implements ResultCallback5 {

    public final Similar4Activity activity;

    public SimilarListener(Similar4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object result) {
        Long size = (Long) result;
        activity.updateLoadState();
        activity.refreshStats();
        activity.switchView.setChecked(TrashHolder.defaultChecked);
    }
}
