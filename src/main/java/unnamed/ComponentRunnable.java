/*
 * Wraps a call to ComponentBinder.handleComponent with the holder's target and a component name,
 * so the call can be queued and made later.
 */
package unnamed;

import android.content.ComponentName;

public final class ComponentRunnable implements Runnable {
    public final ServiceHolder service;
    public final ComponentName componentName;

    public ComponentRunnable(ServiceHolder serviceHolder, ComponentName componentName) {
        this.service = serviceHolder;
        this.componentName = componentName;
    }

    @Override
    public final void run() {
        ComponentBinder.handleComponent(this.service.target, this.componentName);
    }
}
