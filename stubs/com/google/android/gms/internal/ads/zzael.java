package com.google.android.gms.internal.ads;

import java.util.List;

/** Stand-in for play-services-ads' click-tracking settings zzael (not served): tracking off, no URLs. */
public final class zzael {
    public boolean zzcfr;
    public List<String> zzcfs;
}
