package unnamed;

/**
 * Callers invoke release() when they are done with the object; isReleased() tells whether that
 * already happened.
 */
public interface Releasable {
    void release();

    boolean isReleased();
}
