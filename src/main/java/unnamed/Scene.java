/*
 * Holds a scene root and an enter action; getCurrentScene reads the Scene stored in a view's tag.
 */
package unnamed;

import androidx.transition.R;
import android.view.View;
import android.view.ViewGroup;

public class Scene {

    public ViewGroup sceneRoot;

    public Runnable enterAction;

    public static Scene getCurrentScene(View view) {
        return (Scene) view.getTag(R.id.transition_current_scene);
    }

}
