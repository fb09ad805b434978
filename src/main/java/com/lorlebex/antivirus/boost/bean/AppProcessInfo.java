/*
 * Plain data holder with public fields and no logic; the cooler list sets its name, package,
 * process, cpu and checked fields.
 */
package com.lorlebex.antivirus.boost.bean;

/**
 * One running app process as the boost and cooler lists show it.
 */
public class AppProcessInfo {

    public String appName;
    public String packageName;
    public String processName;
    public String user;
    public String status;
    public String threadsCount;
    public int pid;
    public int cpu;
    /**
     * Bytes.
     */
    public long memory;
    public boolean isSystem;
    public boolean checked;
    public boolean hidden;
}
