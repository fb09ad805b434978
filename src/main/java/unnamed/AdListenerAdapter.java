/*
 * Supplies empty default handlers for most ad lifecycle callbacks, so a subclass overrides only
 * the events it needs.
 */
package unnamed;

public class AdListenerAdapter {

    public void onAdClosed() {

    }

    public void onAdFailedToLoad(int errorCode) {
        throw null;
    }

    public void onAdOpened() {

    }

    public void onAdClicked() {

    }

    public void onAdLeftApplication() {

    }

    public void onAdLoaded() {

    }

    public void onAdImpression() {

    }

}
