package unnamed;

/**
 * The object {@link ProviderImpl} provides; each get() builds a new one.
 */
public final class Dependency {
}
