/*
 * Groups a BindingDescriptor, an int position and a BindingProvider of any type in final public
 * fields that only the constructor sets.
 */
package unnamed;

/**
 * Holds a descriptor, a position and a provider.
 */
public final class BindingEntry {
    public final BindingDescriptor descriptor;
    public final int position;
    public final BindingProvider<?> provider;

    public BindingEntry(
            BindingDescriptor descriptor,
            int position,
            BindingProvider<?> provider
    ) {
        this.descriptor = descriptor;
        this.position = position;
        this.provider = provider;
    }
}
