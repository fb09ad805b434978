package unnamed;

/**
 * Common base of listeners such as {@link ResultAnimationProvider}.
 */
public interface BaseListener {
}
