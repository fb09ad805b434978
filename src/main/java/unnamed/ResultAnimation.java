package unnamed;

/**
 * The animation a {@link ResultAnimationProvider} hands out.
 */
public class ResultAnimation {
}
