package unnamed;

/**
 * Adds nothing to VersionedParcelable and only gives that type this name.
 */
public interface Disposable extends androidx.versionedparcelable.VersionedParcelable {
}
