/*
 * Groups one package's cache paths; size is a stored field, not summed from items, so whoever
 * changes items must also keep it in step.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The cache paths found for one installed app, with their total size.
 */
public class CacheRoute {

    public String packageName;
    public String label;
    public long size;
    public ArrayList<CacheRouteItem> items = new ArrayList<>();

    @Override
    public String toString() {
        // Prints the path count instead of every path.
        return "CacheRoute[" + packageName + ", " + size + ", " + items.size() + " paths]";
    }
}
