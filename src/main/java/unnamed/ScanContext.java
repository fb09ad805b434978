/*
 * Holds an optional tree and a flat list of file nodes gathered by a depth-first walk.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Optional file tree for the cache scan: root is the Android/data tree, or null to size paths on
 * the file system.
 */
public class ScanContext {

    public CacheNode root;
    public HashMap<String, CacheNode> cacheByPackage = new HashMap<>();
    public ArrayList<CacheNode> nodes = new ArrayList<>();

    /**
     * Adds the files under the node, all levels deep.
     */
    public void addNode(CacheNode node) {
        for (CacheNode child : node.getChildren()) {
            // Every child must be a CacheFile for this cast. Directories are descended into but
            // not added, so a folder with file f and a subfolder holding g adds only f and g.
            if (((CacheFile) child).file.isDirectory()) {
                addNode(child);
            } else {
                nodes.add(child);
            }
        }
    }
}
