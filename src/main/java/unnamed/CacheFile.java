/*
 * Wraps a File as a CacheNode, creating a new wrapper for every directory entry each time its
 * children are requested.
 */
package unnamed;

import java.io.File;

/**
 * A CacheNode over a file; its children are the entries of the directory.
 */
public class CacheFile implements CacheNode {

    public File file;

    public CacheFile(File file) {
        this.file = file;
    }

    @Override
    public CacheNode[] getChildren() {
        File[] files = file.listFiles();
        // listFiles returns null for a non-directory or on an I/O error; both cases yield an empty
        // child array.
        if (files == null) {
            return new CacheNode[0];
        }
        CacheNode[] nodes = new CacheNode[files.length];
        for (int i = 0; i < files.length; i++) {
            nodes[i] = new CacheFile(files[i]);
        }
        return nodes;
    }
}
