/*
 * Abstract base for listed entries that carry a type, a size, an enabled flag and a modified time,
 * and leaves their ordering to subclasses through compareTo. Both constructors start an entry as
 * enabled.
 */
package unnamed;

public abstract class FileEntry implements Comparable<FileEntry> {
    //region EntryKind enum

    public enum EntryKind {
        Unknown,
        Dir,
        File,
    }

    //endregion

    //region Fields

    public EntryType type;
    public long size;
    public boolean enabled;

    /**
     * Stays 0 until something assigns a real modification time.
     */
    public long modifiedTime = 0;

    //endregion

    //region Constructor

    public FileEntry(EntryType type) {
        EntryKind kind = EntryKind.Unknown;
        this.type = type;
        enabled = true;
        switch (type) {
            default:
                break;
        }
    }

    /**
     * The int argument is ignored; entries built this way get EntryType.UNKNOWN.
     */
    public FileEntry(int dummy) {
        EntryKind kind = EntryKind.Unknown;
        this.type = EntryType.UNKNOWN;
        enabled = true;
    }

    //endregion

    //region Comparator methods

    @Override
    public abstract int compareTo(FileEntry other);

    //endregion
}
