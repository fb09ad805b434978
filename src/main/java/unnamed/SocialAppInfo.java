/*
 * Mutable record shared per package through SocialActivity.socialAppMap. finished decides whether
 * the adapter shows fileCount and totalSize.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One installed social app on the social screen and what its scans found.
 */
public class SocialAppInfo {

    public String label;
    public String packageName;
    public int icon;
    public String warning;
    public ArrayList<JunkItem> junkItems = new ArrayList<>();
    public long junkSize;
    public int fileCount;
    public long totalSize;
    public boolean finished;
}
