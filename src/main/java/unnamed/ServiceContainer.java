/*
 * Gives access to the shared context, task scheduler, logger, config and clock.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;

import android.content.Context;

public interface ServiceContainer {
    Context getContext();
    TaskScheduler getScheduler();
    MeasurementLogger getLogger();
    MeasurementConfig getConfig();
    Clock getClock();
}
