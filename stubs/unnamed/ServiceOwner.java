package unnamed;

/** Stand-in for play-services-ads' ad manager that dispatches native ad results (not served). */
public class ServiceOwner {
    public AdManagerState zzvw = new AdManagerState();

    public void dispatchAdResult(String adId) {
    }
}
