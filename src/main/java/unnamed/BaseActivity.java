/*
 * Base activity that tints the status bar, wires an optional back button to finish(), and on
 * destroy clears cache, cancels the animators collected in animators and drops presenter.
 * Subclasses add their running animators to the list so teardown can stop them.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseActivity extends Activity {

    public AdViewListener presenter;
    public HashMap cache;
    public List<Animator> animators = new ArrayList<>();

    /**
     * Any exception from the helper is swallowed, so a failed tint never reaches the caller.
     */
    public void setStatusBarColor(int color) {
        try {
            StatusBarHelper.setStatusBarColor(this, color);
        } catch (Exception e) {
        }
    }

    /**
     * This is the PersistableBundle overload, which the framework calls only for activities
     * declared with persistAcrossReboots; here the helper is called directly, without the try used
     * in setStatusBarColor.
     */
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onCreate(bundle, persistableBundle);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.tab));
    }


    public void onDestroy() {
        super.onDestroy();
        // cache may still be null here, so clear runs only once it has been created.
        if (cache != null) {
            cache.clear();

        }
        // Cancelling here keeps an animator from running on into a destroyed activity.
        AppUtils2.cancelAnimators(animators);
        presenter = null;
    }


    public void onResume() {
        super.onResume();
        // The listener is set again on each resume; layouts without iv_back skip it.
        View v = findViewById(R.id.iv_back);
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A null intent is replaced with an empty one before it is passed on to the framework.
        if (null == intent) {
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode);
    }
}
