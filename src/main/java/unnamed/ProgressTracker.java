/*
 * Holds an active flag, a set of progress listeners and a map from names to MeanCalculator
 * instances; it declares no methods, so callers use the public fields directly.
 */
package unnamed;

import androidx.collection.ArraySet;

import com.airbnb.lottie.utils.MeanCalculator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProgressTracker {
    public boolean active = false;
    public final Set<ProgressListener> listeners = new ArraySet<>(0);
    public final Map<String, MeanCalculator> properties = new HashMap<>();

    public interface ProgressListener {
        void onProgress(float progress);
    }
}
