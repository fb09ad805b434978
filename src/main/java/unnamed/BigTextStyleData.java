/*
 * Holds four public big-text fields with no logic of its own beyond what StyleBase adds.
 */
package unnamed;

/**
 * Big text style values copied onto Notification.BigTextStyle at build time.
 */
public class BigTextStyleData extends StyleBase {
	public CharSequence bigContentTitle;
	public CharSequence bigText;
	public CharSequence summaryText;
	public boolean showSummary;
}
