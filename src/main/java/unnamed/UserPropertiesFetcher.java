/*
 * Runs on a worker thread to fetch user properties from a bound measurement service and hands them
 * back through a shared AtomicReference that the caller waits on. It looks properties up by name
 * when appId is empty and by origin otherwise. When there is no service or a remote call fails, it
 * logs and stores an empty list, and it notifies the reference's monitor on every path.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzh;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Helper class used to get the list of user properties from the measurement system.
 */
public final class UserPropertiesFetcher implements Runnable {
  public final String appId;
  public final String origin;
  public final String name;
  public final boolean fromInternal;
  public final zzh options;
  public final AtomicReference result;
  public final ComponentBinder binder;

  public UserPropertiesFetcher(ComponentBinder binder, AtomicReference atomicReference, String str, String str2, String str3, boolean z, zzh options) {
    this.binder = binder;
    this.result = atomicReference;
    this.appId = str;
    this.origin = str2;
    this.name = str3;
    this.fromInternal = z;
    this.options = options;
  }

  @Override
  public final void run() {
    // Holding the reference's monitor is required for notify and pairs with a caller waiting on
    // the same object.
    synchronized (result) {
      try {
        MeasurementService service = binder.service;
        if (service == null) {
          binder.getLogger().errorLog.logWithThreeArgs("Failed to get user properties", MeasurementLogger.markAppId(appId), origin, name);
          result.set(Collections.emptyList());
          return;
        }
        if (TextUtils.isEmpty(appId)) {
          result.set(service.getUserPropertiesByName(origin, name, fromInternal, options));
        } else {
          result.set(service.getUserPropertiesByOrigin(appId, origin, name, fromInternal));
        }
        // Service use is recorded only after a successful call; both failure paths skip it.
        binder.recordServiceUse();
      } catch (RemoteException e) {
        binder.getLogger().errorLog.logWithThreeArgs("Failed to get user properties", MeasurementLogger.markAppId(appId), origin, e);
        result.set(Collections.emptyList());
      } finally {
        // In finally so that a waiting thread is woken on every path, including the early return
        // when there is no service.
        result.notify();
      }
    }
  }

}
