/*
 * Mutable state with attached, finished and hidden flags, a delegate, content and placeholder
 * views and a saved-state bundle; its lifecycle hooks do nothing here.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.zzadh;

@zzadh
public class LayoutState2 {
  public boolean attached;
  
  public ViewDelegate delegate;
  
  public boolean finished;
  
  public boolean hidden;
  
  /**
   * Starts as an empty bundle rather than null.
   */
  public Bundle savedState = new Bundle();
  
  public View contentView;
  
  public View placeholderView;
  
  public void onAttach() {}
  
  @Deprecated
  public void onAttachView(View view) {}
  
  public void onDetach() {}
  
  public void onPause() {}
  
  public void onResume() {}
}
