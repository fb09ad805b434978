/*
 * Plain data holder whose public fields start null.
 */
package unnamed;

/**
 * One app on the boost ignore list, or one app that can be added to it.
 */
public class IgnoreItem {

    public String appName;
    public String packageName;
    /**
     * The entry's key in WhiteListStore: its package name.
     */
    public String key;
}
