package unnamed;

/** Stand-in for play-services-ads' interstitial ad manager that opens ad overlays (not served). */
public class OverlayHolder {
    public AdManagerState zzvw = new AdManagerState();
    public boolean blurEnabled;
    public float blurRadius;
    public boolean customCloseAllowed;

    public boolean isFullScreenActivity() {
        return false;
    }
}
