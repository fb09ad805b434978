/*
 * Adds the playing length to the media-store fields of BaseFile.
 */
package com.lorlebex.antivirus.storage.filter.entity;

/**
 * A song or recording from the media store.
 */
public class AudioFile extends BaseFile {

    public long duration;
}
