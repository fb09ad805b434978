/*
 * Mutable verdict record built from a package name and an md5. ScanDataStore stores md5,
 * packageName, score and name, and ScanTask compares score with 6.
 */
package unnamed;

/**
 * One package's cloud verdict. score is the verdict level from the description table (6 and
 * above is a threat), name the detection name; packages the server does not know get score 1.
 */
public class ScanResult {
    public String packageName;
    public String md5;
    public String path;
    public String apkPath;
    public String appName;
    public String name;
    public String description;
    public int versionCode;
    public int score;
    public int status;
    public int flagged;
    public long size;
    public int totalVoteUp;
    public int totalVoteDown;

    public ScanResult(String packageName, String md5) {
        this.packageName = packageName;
        this.md5 = md5;
    }

    /**
     * Plain setter; status is not read in this class.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
