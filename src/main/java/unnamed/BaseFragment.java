/*
 * Cancels and forgets every animator a page stored in animators once the page's view is destroyed.
 */
package unnamed;

import android.animation.Animator;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the main screen's pages: the animators a page starts are kept here and cancelled with
 * its view.
 */
public class BaseFragment extends Fragment {

    public List<Animator> animators = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Iterates a copy so that cancel listeners that remove an animator from the list do not
        // break the loop.
        for (Animator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
    }
}
