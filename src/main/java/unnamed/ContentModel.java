/*
 * Abstract layer base that keeps an ordered list of value animations; setProgress pushes one
 * progress value to all of them in insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawn layer. It owns the animations of its contents and moves them all to the layer's
 * progress.
 */
public abstract class ContentModel implements LayerDrawer {
    public final List<BaseValueAnimation<?, ?>> animations = new ArrayList<>();

    public void addAnimation(BaseValueAnimation<?, ?> animation) {
        // Nulls are dropped here, so setProgress never meets one added through this method.
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void setProgress(float progress) {
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(progress);
        }
    }
}
