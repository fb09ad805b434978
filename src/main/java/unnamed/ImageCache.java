/*
 * Process-wide LRU cache of AnimationComposition objects keyed by string, used through INSTANCE
 * and holding at most 20 entries. A null key is ignored by put and makes get return null.
 */
package unnamed;

import androidx.collection.LruCache;

public class ImageCache {
    public final LruCache<String, AnimationComposition> cache = new LruCache<>(20);

    public static final ImageCache INSTANCE = new ImageCache();

    public AnimationComposition get(String str) {
        if (str == null) {
            return null;
        }
        return this.cache.get(str);
    }

    public void put(String str, AnimationComposition composition) {
        if (str != null) {
            this.cache.put(str, composition);
        }
    }
}
