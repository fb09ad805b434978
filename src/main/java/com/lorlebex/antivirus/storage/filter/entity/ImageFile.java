/*
 * Adds the stored orientation to the media-store fields of BaseFile.
 */
package com.lorlebex.antivirus.storage.filter.entity;

/**
 * A picture from the media store.
 */
public class ImageFile extends BaseFile {

    public int orientation;
}
