package unnamed;

/**
 * Supplies the bound object of a {@link BindingEntry}.
 */
public interface BindingProvider<T> {
}
