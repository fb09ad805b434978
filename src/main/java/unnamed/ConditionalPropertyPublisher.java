/*
 * Checks an AppMeasurement.ConditionalUserProperty and forwards it to the measurement service
 * client. Before sending, it builds three events from the property's triggered, timed-out and
 * expired names and parameters. run must execute on a thread that checkThread accepts, and only
 * after the service is initialized. It stops early, with a verbose log, when collection is
 * disabled. It stops silently when any event creation throws IllegalArgumentException.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzfh;
import com.google.android.gms.measurement.internal.zzl;

public final class ConditionalPropertyPublisher implements Runnable {
    public final AppMeasurement.ConditionalUserProperty property;
    public final MeasurementService2 measurement;

    public ConditionalPropertyPublisher(MeasurementService2 measurement2, AppMeasurement.ConditionalUserProperty conditionalUserProperty) {
        this.measurement = measurement2;
        this.property = conditionalUserProperty;
    }

    @Override
    public final void run() {
        MeasurementService2 measurement2 = this.measurement;
        AppMeasurement.ConditionalUserProperty conditionalUserProperty = this.property;
        // The thread and initialization checks come before any validation. Name and origin must be
        // non-empty and the property and value non-null, or Preconditions throws out of run.
        measurement2.checkThread();
        measurement2.checkInitialized();
        Preconditions.checkNotNull(conditionalUserProperty);
        Preconditions.checkNotEmpty(conditionalUserProperty.mName);
        Preconditions.checkNotEmpty(conditionalUserProperty.mOrigin);
        Preconditions.checkNotNull(conditionalUserProperty.mValue);
        if (!measurement2.host.isEnabled()) {
            measurement2.getLogger().verbose.log("Conditional property not sent since collection is disabled");
            return;
        }
        // The attribute is stamped with the triggered timestamp; the creation timestamp goes into
        // the outer object below instead.
        zzfh userAttribute = new zzfh(conditionalUserProperty.mName, conditionalUserProperty.mTriggeredTimestamp, conditionalUserProperty.mValue, conditionalUserProperty.mOrigin);
        zzad triggeredEvent;
        zzad timedOutEvent;
        zzad expiredEvent;
        try {
            triggeredEvent = measurement2.getUtils().createEvent(conditionalUserProperty.mAppId, conditionalUserProperty.mTriggeredEventName, conditionalUserProperty.mTriggeredEventParams, conditionalUserProperty.mOrigin, 0);
            timedOutEvent = measurement2.getUtils().createEvent(conditionalUserProperty.mAppId, conditionalUserProperty.mTimedOutEventName, conditionalUserProperty.mTimedOutEventParams, conditionalUserProperty.mOrigin, 0);
            expiredEvent = measurement2.getUtils().createEvent(conditionalUserProperty.mAppId, conditionalUserProperty.mExpiredEventName, conditionalUserProperty.mExpiredEventParams, conditionalUserProperty.mOrigin, 0);
        } catch (IllegalArgumentException e) {
            // If any one of the three events fails, the whole property is dropped without a log,
            // so no partial property is sent.
            return;
        }
        // Arguments are positional and three of them are events of the same type. The timed-out
        // event follows the trigger event name, the triggered event follows the trigger timeout,
        // and the expired event follows the time to live. Swapping two of them would still
        // compile.
        zzl conditionalProperty = new zzl(conditionalUserProperty.mAppId, conditionalUserProperty.mOrigin, userAttribute, conditionalUserProperty.mCreationTimestamp, false, conditionalUserProperty.mTriggerEventName, timedOutEvent,
                conditionalUserProperty.mTriggerTimeout, triggeredEvent, conditionalUserProperty.mTimeToLive, expiredEvent);
        measurement2.getServiceClient().sendConditionalProperty(conditionalProperty);
    }
}
