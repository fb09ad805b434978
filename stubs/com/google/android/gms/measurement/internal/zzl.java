package com.google.android.gms.measurement.internal;

/** Stand-in for play-services-measurement-impl 16.x's ConditionalUserPropertyParcel zzl (absent from 17.0.0). */
public class zzl {
    public zzl(String appId, String origin, zzfh property, long creationTimestamp, boolean active, String triggerEventName, zzad timedOutEvent, long triggerTimeout, zzad triggeredEvent, long timeToLive, zzad expiredEvent) {
    }
}
