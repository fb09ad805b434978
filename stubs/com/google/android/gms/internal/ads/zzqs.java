package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for play-services-ads' custom template ad interface zzqs (not served). */
public interface zzqs {
    String getCustomTemplateId() throws RemoteException;
}
