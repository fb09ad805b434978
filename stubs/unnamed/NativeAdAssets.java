package unnamed;

/** Stand-in for play-services-ads' native ad assets (NativeAd.Image; not served). */
public class NativeAdAssets {
    /** Stand-in for an ad image asset. */
    public static class Image2 {
        public android.net.Uri getUri() {
            // Always null, unlike NativeAd.Image, which returns the image's URI.
            return null;
        }
    }
}
