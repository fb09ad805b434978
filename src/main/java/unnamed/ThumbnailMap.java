/*
 * Wrapper over a HashMap keyed by int image id, where get returns null for an unknown id. size
 * stays correct only while changes go through put and clear.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;

/**
 * Thumbnails by image id; size is kept in step with the entries.
 */
public class ThumbnailMap<V> {

    public HashMap<Integer, V> map = new HashMap<>();
    public int size;

    public void put(int key, V value) {
        map.put(key, value);
        // Reading map.size() after put leaves size unchanged when an existing id is replaced.
        size = map.size();
    }

    public V get(int key) {
        return map.get(key);
    }

    public void clear() {
        map.clear();
        size = 0;
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public Collection<V> values() {
        return map.values();
    }
}
