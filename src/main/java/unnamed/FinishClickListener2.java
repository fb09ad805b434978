/*
 * Click listener that finishes the big-files activity it holds, whatever view was clicked, closing
 * that screen.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.bigfile.activity.BigFilesSDKActivity;

public class FinishClickListener2 implements View.OnClickListener {
  public final BigFilesSDKActivity activity;
  
  public FinishClickListener2(BigFilesSDKActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
