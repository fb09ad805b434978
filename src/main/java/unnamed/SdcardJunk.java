/*
 * Mutable holder for one junk category whose three lists start empty, so callers can add to them
 * without null checks.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Junk on the SD card of one kind, e.g. obsolete thumbnails: its files and their total size.
 */
public class SdcardJunk {

    public EntryType type;
    public String tag;
    public String key;
    public boolean showProgress;
    /**
     * addFile only appends the path; totalSize and fileCount are left for callers to set.
     */
    public long totalSize;
    public int fileCount;
    public ArrayList<String> files = new ArrayList<>();
    public ArrayList<String> imageIds = new ArrayList<>();
    public ArrayList<String> thumbIds = new ArrayList<>();
    public String result;

    public SdcardJunk(EntryType type) {
        this.type = type;
    }

    public void addFile(String path) {
        files.add(path);
    }
}
