/*
 * Keeps a list of animators and an optional cache map, both emptied in onDestroy.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * BaseActivity for screens that host fragments: keeps the animators it starts and cancels them
 * with the screen.
 */
public class BaseActivity4 extends FragmentActivity {

    /**
     * Null unless a subclass creates it; cleared on destroy when present.
     */
    public HashMap cache;
    public List<Animator> animators = new ArrayList<>();

    public void setStatusBarColor(int color) {
        try {
            // Any error here is swallowed and the bar keeps its colour.
            getWindow().setStatusBarColor(color);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cache != null) {
            cache.clear();
        }
        AppUtils2.cancelAnimators(animators);
    }

    /**
     * The back listener is set again on every resume. Screens without R.id.iv_back are left alone.
     */
    @Override
    public void onResume() {
        super.onResume();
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
}
