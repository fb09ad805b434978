/*
 * One-method callback fired when an icon's shrink animation ends.
 */
package unnamed;

/**
 * Told when the cleaning view has shrunk the current app's icon away, so the next app can follow.
 */
public interface ScaleOutCallback {
    void onScaleOutEnd();
}
