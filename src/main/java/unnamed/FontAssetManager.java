package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {
    public final AssetManager assets;
    public final ReusableKey<String> tempKey = new ReusableKey<>();
    public final Map<ReusableKey<String>, Typeface> typefaceCacheByKey = new HashMap<>();
    public final Map<String, Typeface> typefaceByName = new HashMap<>();
    public String fontExtension = ".ttf";

    /**
     * Assets are only reachable through a View's context. With any other callback, assets stays
     * null and only a log line notes it.
     */
    public FontAssetManager(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            Logger.b("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        } else {
            assets = ((View) callback).getContext().getAssets();
        }
    }

    public void setFontMap(FontMap map) {

    }
}
