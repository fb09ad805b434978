/*
 * Holds one media-store entry. equals and hashCode use only path, so two objects with the same
 * path count as one file in lists and sets, whatever their other fields hold.
 */
package com.lorlebex.antivirus.storage.filter.entity;

/**
 * A media file as the media store lists it.
 */
public class BaseFile {

    public long id;
    public String title;
    public String path;
    public long size;
    public String bucketId;
    public String bucketName;
    public long dateAdded;
    public boolean selected;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BaseFile)) {
            return false;
        }
        String other = ((BaseFile) o).path;
        // Two null paths count as equal.
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
