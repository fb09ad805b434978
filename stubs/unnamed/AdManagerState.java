package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzoo;
import com.google.android.gms.internal.ads.zzoq;
import com.google.android.gms.internal.ads.zzos;
import com.google.android.gms.internal.ads.zzov;
import com.google.android.gms.internal.ads.zzqs;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for play-services-ads' ad manager state (the `zzvw` field of its ad managers; ads 17.2.0
 * is not served). Holds only the fields the project's ads files read; nothing is ever loaded.
 */
public class AdManagerState {
    public Context context;
    public boolean immersiveMode;
    public zzajh currentAd;
    public zzang versionInfo;
    public NativeAdListener customTemplateListener;
    public NativeAdListener s;
    public Map<String, CustomTemplateCallback> customTemplateCallbacks = new HashMap<>();
    public Map<String, CustomClickListener> w = new HashMap<>();

    public interface NativeAdListener {
        void zza(zzoo ad) throws RemoteException;

        void zza(zzov ad) throws RemoteException;

        void zza(zzoq ad) throws RemoteException;
    }

    public interface CustomTemplateCallback {
        void zzb(zzqs ad) throws RemoteException;
    }

    public interface CustomClickListener {
        void zzb(zzos ad) throws RemoteException;
    }
}
