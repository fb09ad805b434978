/*
 * Turns a value of type T into a version string, through one method.
 */
package unnamed;

/**
 * Reads a version text from a value, e.g. from the app's Context.
 */
public interface ValueExtractor<T> {

    String extract(T value);
}
