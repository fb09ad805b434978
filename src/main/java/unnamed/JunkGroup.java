/*
 * Mutable per-package record. childIds and items start as empty lists, and totalSize is left for
 * the caller to sum.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The junk found for one package by CacheScanTask; hashKey is the package's key in the rule
 * database and idList the ids of its junk entries.
 */
public class JunkGroup {

    public String packageName;
    public String hashKey;
    public String idList;
    public ArrayList<String> childIds = new ArrayList<>();
    public ArrayList<JunkItem> items = new ArrayList<>();
    public long totalSize;

    /**
     * Replaces the list reference instead of copying it.
     */
    public void setItems(ArrayList<JunkItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // items must not be null here, since size() is called on it.
        return "JunkGroup[" + packageName + ", " + totalSize + ", " + items.size() + " items]";
    }
}
