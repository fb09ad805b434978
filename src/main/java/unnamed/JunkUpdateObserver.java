/*
 * RxJava consumer that, for each emitted Long, writes that entry of junkItems into the result
 * activity's detailView.
 */
package unnamed;

import com.lorlebex.antivirus.junk.activity.JunkResultActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the cleaned path of each tick.
 */
public class JunkUpdateObserver implements Consumer<Long> {
    public final JunkResultActivity activity;

    public JunkUpdateObserver(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long index) {
        // The emitted value is used as a list index, so it must stay below junkItems.size().
        activity.detailView.setText(activity.junkItems.get(index.intValue()));
    }
}
