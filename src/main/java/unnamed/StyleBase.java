/*
 * Base for notification styles that holds the builder back-reference and an afterBuild hook
 * subclasses may override.
 */
package unnamed;

/**
 * A notification style; linked to its builder through NotificationBuilder.setStyle.
 */
public abstract class StyleBase {
	public NotificationBuilder builder;

	/**
	 * Called after the notification is built; nothing to do by default.
	 */
	public void afterBuild() {
	}
}
