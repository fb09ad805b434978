/*
 * Three entry kinds in declared order, so UNKNOWN has ordinal 0.
 */
package unnamed;

/**
 * Kinds of file entries the junk engine reports.
 */
public enum EntryType {
    UNKNOWN,
    MYAUDIO,
    USELESSTHUMBNAIL
}
