package com.google.android.gms.internal.config;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import unnamed.ConnectionBase;

/**
 * Stand-in for firebase-config's config API entry zze (not served): a fetch never reaches a
 * server; it ends at once with a failed status, so remote config gives no values.
 */
public final class zze {
    public static final Fetcher zzf = new Fetcher();

    public static final class Fetcher {
        public final PendingResult<Status> zza(ConnectionBase client, zzi request) {
            return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.NETWORK_ERROR));
        }
    }
}
