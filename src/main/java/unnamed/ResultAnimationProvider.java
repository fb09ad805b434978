/*
 * Declares a listener type that also supplies a ResultAnimation.
 */
package unnamed;

public interface ResultAnimationProvider extends BaseListener {
	ResultAnimation getAnimation();
}
