/*
 * Plain data holder filled by its users; keepFlag starts at zero.
 */
package unnamed;

/**
 * Files an uninstalled app left behind. A nonzero keepFlag means the files are better kept.
 */
public class ResidualJunk {

    public String name;
    public String path;
    public long size;
    public int keepFlag;
}
