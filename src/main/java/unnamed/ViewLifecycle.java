package unnamed;

/**
 * Base of listeners told about a view's lifecycle, such as {@link ViewListener}.
 */
public interface ViewLifecycle {
}
