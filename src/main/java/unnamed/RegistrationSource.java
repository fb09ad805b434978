/*
 * Immutable LibraryVersionInfo that returns the name and version given to its constructor
 * unchecked, so null values pass straight through.
 */
package unnamed;

/**
 * A fixed library name and version.
 */
public final class RegistrationSource implements LibraryVersionInfo {

    public final String name;
    public final String version;

    public RegistrationSource(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String getLibraryName() {
        return name;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
