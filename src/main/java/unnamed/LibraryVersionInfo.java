/*
 * Pairs a library name with its version string.
 */
package unnamed;

/**
 * A library's name and version, registered as a component so that they can be reported.
 */
public interface LibraryVersionInfo {

    String getLibraryName();

    String getVersion();
}
