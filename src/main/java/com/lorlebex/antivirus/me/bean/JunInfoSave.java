/*
 * A LitePal row for one day's cleaned bytes. The empty constructor lets the ORM build rows when
 * reading, and the four-argument one creates a day's entry.
 */
package com.lorlebex.antivirus.me.bean;

import org.litepal.crud.DataSupport;

/**
 * Bytes cleaned on one day: times is the day number since 1970 (also as text in day), time the
 * moment of the first clean that day.
 */
public class JunInfoSave extends DataSupport {

    public long times;
    public long time;
    public long size;
    public String day;

    public JunInfoSave() {
    }

    public JunInfoSave(long times, long time, long size, String day) {
        this.times = times;
        this.time = time;
        this.size = size;
        this.day = day;
    }

    public long getSize() {
        return size;
    }

    /**
     * Only size has accessors; the other fields are read and written directly.
     */
    public void setSize(long size) {
        this.size = size;
    }
}
