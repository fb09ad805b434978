/*
 * Calls initView from onCreate and keeps a list of animators that AppUtils2 cancels in onDestroy.
 */
package unnamed;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity for the tool screens: builds the screen in initView from onCreate, keeps the
 * animators it starts and cancels them with the screen.
 */
public class BaseActivity3 extends FragmentActivity {

    public List<Animator> animators = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate, so subclasses can set the layout and find views
        // there.
        initView();
    }

    /**
     * Sets the layout and looks up the views; screens that build themselves elsewhere leave it
     * empty.
     */
    public void initView() {
    }

    /**
     * Any error while setting the colour is swallowed, so the screen opens with the default bar
     * colour.
     */
    public void setStatusBarColor(int color) {
        try {
            StatusBarHelper.setStatusBarColor(this, color);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
