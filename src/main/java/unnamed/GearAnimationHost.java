/*
 * Holds only a nested callback interface; the class itself has no state or methods.
 */
package unnamed;

/**
 * Names the callback through which a cleaning view reports to the screen that hosts it.
 */
public class GearAnimationHost {

    /**
     * Told when the cleaning view's entrance has ended and it is ready for the first app.
     */
    public interface AnimEndListener {
        void onAnimEnd();
    }
}
