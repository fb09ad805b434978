/*
 * Holds one app's row of the battery list as public mutable fields, with no checks on what is set.
 */
package unnamed;

/**
 * A running app as the battery saver lists it: its CPU time, that time's share of all listed
 * apps' time, and whether the user picked it to be stopped.
 */
public class BatteryAppEntry {

    public String packageName;
    public String processName;
    public String appName;
    /**
     * CPU time used; BatteryAppComparator sorts on this value, largest first.
     */
    public long usage;
    /**
     * usage as a percent of the collector's total, with two decimals and as a whole number.
     */
    public String percentText;
    /**
     * Whole-number form of the same share that percentText carries.
     */
    public int percent;
    public boolean isSystem;
    /**
     * Every app starts picked.
     */
    public boolean selected = true;
}
