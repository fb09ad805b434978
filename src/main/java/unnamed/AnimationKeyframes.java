/*
 * Builds, for a list of masks, two parallel animation lists: one from each mask's path and one
 * from each mask's opacity, so index i in either list belongs to masks.get(i).
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class AnimationKeyframes {
    public final List<Mask> source;
    public final List<BaseValueAnimation<ShapeData, Path>> pathKeyframes;
    public final List<BaseValueAnimation<Integer, Integer>> integerKeyframes;

    public AnimationKeyframes(List<Mask> masks) {
        this.source = masks;

        // Both lists are presized to the mask count and end up the same length as source.
        pathKeyframes = new ArrayList<>(masks.size());
        integerKeyframes = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            pathKeyframes.add(masks.get(i).maskPath.createAnimation());
            integerKeyframes.add(masks.get(i).opacity.createAnimation());
        }
    }

    public List<BaseValueAnimation<Integer, Integer>> getIntegerKeyframes() {
        return integerKeyframes;
    }
}
