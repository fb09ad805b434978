/*
 * Extends ViewLifecycle with callbacks for a view being attached and detached.
 */
package unnamed;

import android.view.View;

public interface ViewListener extends ViewLifecycle {
  void onViewAttached(View view);
  
  void onViewDetached(View view);
}
