/*
 * Binder interface to a measurement service. It logs events, sets and queries user properties and
 * conditional user properties, reports the app instance id and resets data. Every method can throw
 * RemoteException when the remote call fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzfh;
import com.google.android.gms.measurement.internal.zzh;
import com.google.android.gms.measurement.internal.zzl;

import java.util.List;

public interface MeasurementService extends IInterface {
   /**
    * Conditional user property queries return zzl lists, while plain user property queries return
    * zzfh lists.
    */
   List<zzl> getConditionalUserProperties(String origin, String propertyName, zzh app) throws RemoteException;

   List<zzl> getConditionalUserPropertiesByOrigin(String appId, String origin, String propertyName) throws RemoteException;

   /**
    * This method and the ones that take appId or origin strings identify the app by those strings;
    * the others take a zzh argument instead.
    */
   void logEventAt(long timestamp, String name, String origin, String appId) throws RemoteException;

   void addConditionalUserProperty(zzl conditionalUserProperty) throws RemoteException;

   /**
    * The includeInternal flag is passed through to the service on each user property query.
    */
   List<zzfh> getUserPropertiesByOrigin(String appId, String origin, String propertyName, boolean includeInternal) throws RemoteException;

   void logEvent(zzad event, zzh app) throws RemoteException;

   void initialize(zzh app) throws RemoteException;

   List<zzfh> getUserPropertiesForApp(zzh app, boolean includeInternal) throws RemoteException;

   List<zzfh> getUserPropertiesByName(String origin, String propertyName, boolean includeInternal, zzh app) throws RemoteException;

   void setUserProperty(zzfh userProperty, zzh app) throws RemoteException;

   void logEventFromApp(zzad event, String appId, String origin) throws RemoteException;

   String getAppInstanceId(zzh app) throws RemoteException;

   void setConditionalUserProperty(zzl conditionalUserProperty, zzh app) throws RemoteException;

   void resetData(zzh app) throws RemoteException;
}
