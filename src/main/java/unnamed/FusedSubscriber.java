package unnamed;

/**
 * Marks subscribers built from callbacks.
 */
public interface FusedSubscriber {
}
