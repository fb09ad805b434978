/*
 * Mutable record whose fields start null, false or 0 until the scanner fills them.
 */
package unnamed;

/**
 * One junk entry of a social app found by CacheScanTask: where it lies (directory ids from the
 * rule database, or a path once found), its size and label.
 */
public class JunkItem {

    public String dirId;
    public String subDirId;
    public String subPath;
    public String labelNode;
    public String label;
    public String path;
    public String pattern;
    public boolean patternMode;
    public boolean recommended;
    public boolean ignored;
    public int type;
    public long size;

    /**
     * Returns dirId under another name, just as getRelativePath returns subPath.
     */
    public String getDirKey() {
        return dirId;
    }

    public String getRelativePath() {
        return subPath;
    }

    public void setPatternMode(boolean patternMode) {
        this.patternMode = patternMode;
    }
}
