/*
 * Two-value enum that goes with each media file the scan reports.
 */
package unnamed;

/**
 * Kinds of media files the junk scan reports.
 */
public enum JunkType {
    DOC,
    AUDIO
}
