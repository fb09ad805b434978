/*
 * Generic GmsClient subclass whose protected no-argument constructor passes a null context, null
 * looper, 0 and null settings to the GmsClient constructor; getMinApkVersion defers to the parent
 * and onDisconnect does nothing.
 */
package unnamed;

import com.google.android.gms.common.internal.GmsClient;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public class GmsServiceClient<T extends IInterface> extends GmsClient<T> {
  @Override
  public T createServiceInterface(IBinder binder) {
    throw null;
  }
  
  @Override
  public String getServiceDescriptor() {
    throw null;
  }
  
  @Override
  public String getStartServiceAction() {
    throw null;
  }
  
  public void onSetConnectState(int state, T service) {
    throw null;
  }
  
  public void onDisconnect() {}
  
  @Override
  public int getMinApkVersion() {
    return super.getMinApkVersion();
  }
  
  protected GmsServiceClient() {
    super((Context)null, (Looper)null, 0, (com.google.android.gms.common.internal.ClientSettings)null);
  }
}
