/*
 * Single callback that takes the loaded folder groups of a media query.
 */
package unnamed;

import java.util.List;

/**
 * Receives the media files a loader found, grouped by folder.
 */
public interface LoadCallback<T> {
    void onLoaded(List<AudioGroup<T>> groups);
}
