/*
 * Adds duration and thumbnail to BaseFile; with a null thumbnail VideoActivity loads path instead.
 */
package com.lorlebex.antivirus.storage.filter.entity;

/**
 * A video from the media store, with its length and the path of its thumbnail picture.
 */
public class VideoFile extends BaseFile {

    public long duration;
    public String thumbnail;
}
