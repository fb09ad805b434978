package unnamed;

import com.bumptech.glide.util.Util;
import java.util.Queue;

/**
 * Reuses released objects. acquire takes a pooled one or calls create when the pool is empty, and
 * release stops keeping objects once 20 are held.
 */
public abstract class ObjectPool<T extends Poolable> {

    public final Queue<T> pool = Util.createQueue(20);

    public abstract T create();

    public void release(T p) {
        if (pool.size() < 20) {
            pool.offer(p);
        }
    }

    public T acquire() {
        T p = pool.poll();
        return p == null ? create() : p;
    }
}
