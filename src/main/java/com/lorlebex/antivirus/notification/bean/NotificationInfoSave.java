/*
 * Holds one intercepted notification as a LitePal row; the text fields start as empty strings
 * rather than null, and postTime starts at 0.
 */
package com.lorlebex.antivirus.notification.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal model for one notification the cleaner took from the status bar.
 */
public class NotificationInfoSave extends DataSupport {

    public String packageName = "";
    public String title = "";
    public String content = "";
    public long postTime;
}
