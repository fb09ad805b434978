package unnamed;

/** Stand-in for play-services-ads' native ad manager that serves custom templates (not served). */
public class CustomTemplateOwner {
    public AdManagerState zzvw = new AdManagerState();
    public AdManagerState adState = zzvw;

    public void onCustomTemplateAd(String adId) {
    }

    public void onAdDelivered(String adId) {
    }

    public void onCustomTemplateLoaded(String adId) {
    }
}
