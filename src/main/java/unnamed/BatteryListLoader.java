package unnamed;

import com.lorlebex.antivirus.battery.activity.BatteryListActivity;

import java.util.ArrayList;

public class BatteryListLoader implements FlowableOnSubscribe<Object> {

    public final BatteryListActivity activity;

    public BatteryListLoader(BatteryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(FlowableEmitter<Object> e) {

        try {
            // processList and totalUsage are replaced only if getRunningProcesses returns. If it
            // throws, the collector's lists are left cleared.
            activity.processList.clear();
            BatteryUsageCollector collector = activity.usageCollector;
            collector.usageList.clear();
            collector.systemUsageList.clear();
            activity.processList = (ArrayList) activity.usageCollector.getRunningProcesses(activity.getApplicationContext());
            activity.totalUsage = activity.usageCollector.totalUsage;
        } catch (Exception e1) {
            // If the emitter does not take the error, it goes to RxJavaPlugins so it is not lost.
            if (!((FlowableCreate.BaseEmitter) e).c(e1)) {
                RxJavaPlugins.a(e1);
            }
        }
        e.a();
    }
}
