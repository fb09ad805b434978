/*
 * Runnable that replays lifecycle events to a callback up to the fragment's current state, always
 * in the order onCreate, onStart, onResume, onStop, onDestroy.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleCallbackRunner implements Runnable {
  public final LifecycleFragment lifecycleFragment;
  
  public final LifecycleCallback callback;
  
  public final String bundleKey;
  
  public LifecycleCallbackRunner(LifecycleFragment lifecycleFragment, LifecycleCallback callback, String bundleKey) {
    this.lifecycleFragment = lifecycleFragment;
    this.callback = callback;
    this.bundleKey = bundleKey;
  }
  
  @Override
  public final void run() {
    // Each check stands alone, so state 3 calls onCreate, onStart and onResume; state 5 calls all
    // five in order; state 0 or below calls none.
    if (this.lifecycleFragment.state > 0) {
      LifecycleCallback callback = this.callback;
      // With no saved state onCreate gets null; otherwise the bundle stored under this runner's
      // key, which is null when that key is absent.
      Bundle bundle = (this.lifecycleFragment.savedState != null) ? this.lifecycleFragment.savedState.getBundle(this.bundleKey) : null;
      callback.onCreate(bundle);
    } 
    if (this.lifecycleFragment.state >= 2)
      this.callback.onStart(); 
    if (this.lifecycleFragment.state >= 3)
      this.callback.onResume(); 
    if (this.lifecycleFragment.state >= 4)
      this.callback.onStop(); 
    if (this.lifecycleFragment.state >= 5)
      this.callback.onDestroy(); 
  }
}
