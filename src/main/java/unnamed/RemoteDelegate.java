package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Both calls go through a binder and can throw RemoteException if the remote side fails.
 */
public interface RemoteDelegate extends IInterface {

    Certificate getDelegate() throws RemoteException;

    int getVersionCode() throws RemoteException;
}
