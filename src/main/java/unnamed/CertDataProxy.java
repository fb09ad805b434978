/*
 * Client-side Binder proxy for the ICertData descriptor. Each call gets a parcel from zza(), sends
 * it under a transaction code and reads the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.internal.common.zza;

public final class CertDataProxy extends zza implements RemoteDelegate {
   public CertDataProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.common.internal.ICertData");
   }

   @Override
   public final IObjectWrapper getDelegate() throws RemoteException {
      Parcel parcel = zza();
      // Code 1 asks for the delegate; StringUtils.toCertificate turns the reply parcel into the
      // returned wrapper.
      parcel = zza(1, parcel);
      return StringUtils.toCertificate(parcel);
   }

   @Override
   public final int getVersionCode() throws RemoteException {
      Parcel parcel = zza();
      parcel = zza(2, parcel);
      // Code 2 replies with a single int, and the reply parcel is recycled only after that int has
      // been read.
      int versionCode = parcel.readInt();
      parcel.recycle();
      return versionCode;
   }
}
