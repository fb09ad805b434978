/*
 * Keeps Encoder registrations in a list and returns the first one whose registered type is the
 * requested class or a supertype of it. Both methods synchronize on the registry.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import java.util.ArrayList;
import java.util.List;

public class ComponentRegistry {
    public final List<Entry<?>> entries = new ArrayList<>();
    
    public synchronized <T> Encoder<T> find(Class<T> type) {
        for (Entry<?> entry : entries) {
            //noinspection unchecked
            if (entry.type.isAssignableFrom(type)) return (Encoder<T>) entry.provider;
        }
        return null;
    }
    
    public synchronized <T> void register(Class<T> type, Encoder<T> provider) {
        entries.add(new Entry<>(type, provider));
    }
    
    public static final class Entry<T> {
        public final Class<T> type;
        public final Encoder<T> provider;
        
        public Entry(Class<T> type, Encoder<T> provider) {
            this.type = type;
            this.provider = provider;
        }
    }
}
