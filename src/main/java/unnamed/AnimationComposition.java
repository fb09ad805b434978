/*
 * Holds the parsed data of one layered animation: layers indexed by id, precomposition layer
 * lists, images, fonts, glyphs, markers, bounds and frame range. Outside code fills all of it in
 * through the public fields. The lookup methods read those fields, and the duration methods derive
 * time from the frame range and the frame rate.
 */
package unnamed;

import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.layer.Layer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AnimationComposition {

  public final ProgressTracker performanceTracker = new ProgressTracker();
  public final HashSet<String> warnings = new HashSet<>();
  public Map<String, List<Layer>> precomps;
  public Map<String, LottieImageAsset> images;

  public Map<String, Font> fonts;
  public List<LabelMetrics> markers;
  public SparseArrayCompat<FontCharacter> characters;
  public LongSparseArray<Layer> layerMap;
  public List<Layer> layers;
  public Rect bounds;
  public float startFrame;
  public float endFrame;
  public float frameRate;
  public boolean enabled;
  public int dependencyCount = 0;

  /**
   * The set collapses repeated warnings, but every call still logs the message.
   */
  public void addWarning(final String warning) {
    Logger.debug(warning);
    this.warnings.add(warning);
  }

  /**
   * Matching ignores case and also accepts a stored name that differs only by a trailing carriage
   * return, so a stored "Intro\r" matches "intro". Returns the first match in list order, or null
   * if nothing matches.
   */
  public LabelMetrics getMarker(final String name) {
    markers.size();
    for (LabelMetrics layer : markers) {
      if (layer.name.equalsIgnoreCase(name)
          || (layer.name.endsWith("\r")
              && layer.name.substring(0, layer.name.length() - 1)
                  .equalsIgnoreCase(name))) {
        return layer;
      }
    }
    return null;
  }

  public ProgressTracker getPerformanceTracker() {
    return this.performanceTracker;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("LottieComposition:\n");
    for (Layer layout : this.layers) {
      sb.append(layout.toString("\t"));
    }
    return sb.toString();
  }

  public void setPerformanceTrackingEnabled(final boolean enabled) {
    this.performanceTracker.active = enabled;
  }

  public Layer getLayer(final long id) {
    return this.layerMap.get(id, null);
  }

  public float getDurationFrames() {
    return this.endFrame - this.startFrame;
  }

  /**
   * Converts frames to milliseconds and drops the fraction: frames 0 to 100 at 30 fps give
   * 3333.33, which becomes 3333.
   */
  public float getDuration() {
    return (long) ((getDurationFrames() / this.frameRate) * 1000.0f);
  }
}
