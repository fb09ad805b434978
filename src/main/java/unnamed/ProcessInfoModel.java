/*
 * Plain holder; callers fill percentText and percentValue, nothing here computes them.
 */
package unnamed;

/**
 * A running app and its CPU time, with its share of all listed apps' time.
 */
public class ProcessInfoModel {

    public String packageName;
    public String processName;
    public String label;
    public long cpuTime;
    public String percentText;
    public int percentValue;
    public boolean system;
}
