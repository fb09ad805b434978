/*
 * Binder interface whose remote side returns a wrapped delegate object and a version code; either
 * call can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteDelegate extends IInterface {

    IObjectWrapper getDelegate() throws RemoteException;

    int getVersionCode() throws RemoteException;
}
