/*
 * ServiceConnection that shares one bound service among a set of callbacks. It tracks progress in
 * state: 3 during bind, 1 after connect, and 2 after a disconnect or failed bind. bind asks the
 * manager's connection tracker to bind the request's intent and, on success, posts message 1 for
 * this request, delayed by bindTimeout. Both connection callbacks take the manager's lock, remove
 * that message, record the binder and name, and forward the event to every registered callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

public final class ServiceConnectionWrapper implements ServiceConnection {
    public boolean bound;
    public final Set<ServiceConnection> callbacks;
    public ComponentName componentName;
    public final ServiceSupervisor.ConnectionConfig request;
    public int state;
    public IBinder service;
    public final ConnectionManager connectionManager;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (this.connectionManager.lock) {
            // Removes the delayed message that bind posted, so it is not delivered once the
            // connection has arrived.
            this.connectionManager.handler.removeMessages(1, this.request);
            this.service = service;
            this.componentName = name;
            // Callbacks are notified under the lock and before state changes to 1.
            for (ServiceConnection serviceConnection : this.callbacks) {
                serviceConnection.onServiceConnected(name, service);
            }
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (this.connectionManager.lock) {
            this.connectionManager.handler.removeMessages(1, this.request);
            this.service = null;
            this.componentName = name;
            for (ServiceConnection serviceConnection : this.callbacks) {
                serviceConnection.onServiceDisconnected(name);
            }
            this.state = 2;
        }
    }

    public ServiceConnectionWrapper(ConnectionManager manager, ServiceSupervisor.ConnectionConfig config) {
        this.connectionManager = manager;
        this.request = config;
        // Starts at 2, the same value a disconnect or failed bind leaves.
        this.callbacks = new HashSet();
        this.state = 2;
    }

    public final void bind(String str) {
        this.state = 3;
        ConnectionManager manager = this.connectionManager;
        // bound holds the result of bindService, which decides whether the delayed message is
        // posted.
        this.bound = manager.connectionTracker.bindService(manager.context, this.request.getServiceIntent(), this, this.request.bindFlags);
        if (this.bound) {
            Message obtainMessage = this.connectionManager.handler.obtainMessage(1, this.request);
            ConnectionManager timeoutManager = this.connectionManager;
            timeoutManager.handler.sendMessageDelayed(obtainMessage, timeoutManager.bindTimeout);
            return;
        }
        // After a failed bind, state goes back to 2 and unbindService is still called. An
        // IllegalArgumentException from it, which Android raises for a connection that is not
        // registered, is ignored.
        this.state = 2;
        try {
            ConnectionManager unbindManager = this.connectionManager;
            unbindManager.connectionTracker.unbindService(unbindManager.context, this);
        } catch (IllegalArgumentException unused) {
        }
    }
}
