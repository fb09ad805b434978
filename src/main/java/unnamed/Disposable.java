package unnamed;

/**
 * Adds nothing to DisposableBase and only gives that type this name.
 */
public interface Disposable extends DisposableBase {
}
