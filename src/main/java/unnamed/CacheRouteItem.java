/*
 * Plain public fields; protectedFlag marks the paths that start unselected.
 */
package unnamed;

/**
 * One cache path of an app and its size. Protected paths start unselected.
 */
public class CacheRouteItem {

    public String name;
    public String path;
    public long size;
    public boolean protectedFlag;
}
