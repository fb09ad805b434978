package unnamed;

/**
 * Describes one binding held by a {@link BindingEntry}.
 */
public class BindingDescriptor {
}
