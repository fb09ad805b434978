/*
 * Holds one static path; volatile, so every thread sees each new value.
 */
package unnamed;

/**
 * The picture the similar photo scan is reading now.
 */
public class CurrentPath {
    public static volatile String path = "";
}
