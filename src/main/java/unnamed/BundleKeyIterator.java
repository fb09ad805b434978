/*
 * Read-only iterator over the keys of the b map of a zzaa instance, returned as strings; remove
 * always throws UnsupportedOperationException.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzaa;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {

    public Iterator<String> keyIterator;

    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    public final zzaa bundle;

    public final Object next() {
        return (String) this.keyIterator.next();
    }

    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }

    public BundleKeyIterator(zzaa bundle2) {
        this.bundle = bundle2;
        // The key iterator is taken once here, so iterating again needs a new BundleKeyIterator.
        this.keyIterator = this.bundle.b.keySet().iterator();
    }
}
