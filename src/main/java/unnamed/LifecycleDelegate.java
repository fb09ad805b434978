/*
 * Declares resume, pause and video open and close callbacks for an implementer to handle.
 */
package unnamed;

public interface LifecycleDelegate {
    void onResume();

    void onPause();

    void onVideoOpened();

    void onVideoClosed();
}
