package com.google.android.gms.measurement;

import android.os.Bundle;

/**
 * Stand-in for AppMeasurement.ConditionalUserProperty of play-services-measurement-impl. The served
 * impl (17.0.0) can't join: its own zzaa/zzad/zzfh are other classes than the 16.x ones these
 * files use.
 */
public class AppMeasurement {
    public static class ConditionalUserProperty {
        public String mAppId;
        public String mOrigin;
        public String mName;
        public Object mValue;
        public long mCreationTimestamp;
        public String mTriggerEventName;
        public long mTriggerTimeout;
        public String mTimedOutEventName;
        public Bundle mTimedOutEventParams;
        public String mTriggeredEventName;
        public Bundle mTriggeredEventParams;
        public long mTriggeredTimestamp;
        public long mTimeToLive;
        public String mExpiredEventName;
        public Bundle mExpiredEventParams;
    }
}
