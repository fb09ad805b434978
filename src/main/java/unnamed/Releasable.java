package unnamed;

/**
 * Single-method contract. Callers invoke release() when they are done with the object.
 */
public interface Releasable {
    void release();
}
