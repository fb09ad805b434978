/*
 * Refills the activity's running-process list in a Flowable subscriber, clearing stale collector
 * data first, then copies totalUsage onto the activity.
 */
package unnamed;

import com.lorlebex.antivirus.battery.activity.BatteryListActivity;

import java.util.ArrayList;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.plugins.RxJavaPlugins;

public class BatteryListLoader implements FlowableOnSubscribe<Object> {

    public final BatteryListActivity activity;

    public BatteryListLoader(BatteryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(FlowableEmitter<Object> e) {

        try {
            // The old lists and maps are cleared before collecting, so results never mix with a
            // previous run.
            activity.processList.clear();
            RunningAppsCollector collector = activity.usageCollector;
            collector.processes.clear();
            collector.processByName.clear();
            activity.processList = (ArrayList) activity.usageCollector.getRunningProcesses(activity.getApplicationContext());
            activity.totalUsage = activity.usageCollector.totalUsage;
        } catch (Exception e1) {
            // tryOnError returns false once downstream is cancelled, so the error goes to
            // RxJavaPlugins instead; after an error, onComplete has no effect.
            if (!e.tryOnError(e1)) {
                RxJavaPlugins.onError(e1);
            }
        }
        e.onComplete();
    }
}
