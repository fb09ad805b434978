/*
 * Implements FileListAdapter's click interface and holds the activity, but declares no methods of
 * its own.
 */
package unnamed;

import com.lorlebex.antivirus.junk.activity.FileManagerActivity;

/**
 * Ties the file list's clicks to the file manager screen.
 */
public class FileManagerClickListener implements FileListAdapter.FileItemClickListener {
    public final FileManagerActivity activity;

    public FileManagerClickListener(FileManagerActivity activity) {
        this.activity = activity;
    }
}
