package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' loaded ad state zzajh (not served): only the fields the project reads. */
public class zzajh {
    public zzaqw zzbyo;
    public Object zzcoj;
    public boolean zzzl;
    public boolean zzzm;
    public int orientation = -1;
    public String zzcev;

    public zzajh(zzaji response, Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
    }
}
