/*
 * Runnable that, while holding the owner AdLoader's lock, passes the stored zzjj result to one of
 * two AdLoader.load overloads, chosen by whether the owner reports itself ready.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzjj;

public final class DeferredLoadTask implements Runnable {
    public final zzjj loadResult;
    public final AdLoader owner;

    public DeferredLoadTask(AdLoader owner, zzjj load) {
        this.owner = owner;
        this.loadResult = load;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            if (this.owner.isReady()) {
                this.owner.load(this.loadResult);
            } else {
                this.owner.load(this.loadResult, 1);
            }
        }
    }
}
