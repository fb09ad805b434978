/*
 * Typed option values for a load that also act as a Glide cache Key. equals and hashCode come only
 * from the map of values. updateDiskCacheKey feeds each option's key bytes and value into the
 * digest through that option's updater. set returns this, so calls can be chained.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.util.CachedHashCodeArrayMap;
import androidx.collection.ArrayMap;
import com.bumptech.glide.load.Key;
import java.security.MessageDigest;

public final class Options implements Key
{
    /**
     * CachedHashCodeArrayMap keeps its hash code between changes, so repeated hashCode calls on
     * the same Options avoid recomputing it.
     */
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    public final void putAll(Options options)
    {
        this.values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if ((obj instanceof Options))
        {
            Options options = (Options)obj;
            return this.values.equals(options.values);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return this.values.hashCode();
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = StringUtils.newBuilder("Options{values=");
        builder.append(this.values);
        builder.append('}');
        return builder.toString();
    }

    public final <T> Options set(Option<T> option, T value)
    {
        this.values.put(option, value);
        return this;
    }

    public final <T> T get(Option<T> option) {
        // An option stored with a null value still counts as present and returns null, not the
        // Option's default.
        boolean present = this.values.indexOfKey(option) >= 0;
        Object value;
        if (present) {
            value = this.values.getOrDefault(option, null);
        }
        else
        {
            value = option.value;
        }
        return (T)value;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest)
    {
        int i =0;
        while (true)
        {
            ArrayMap map = this.values;
            if (i >= map.size()) {
                return;
            }
            Option option = (Option)map.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.Updater updater = option.updater;
            // The key bytes are encoded once from the key string in Key.CHARSET and cached on the
            // Option for later calls.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            // Entries are visited in the map's index order, one updater call per entry.
            updater.update(option.keyBytes, value, digest);
            i++;
        }
    }
}
