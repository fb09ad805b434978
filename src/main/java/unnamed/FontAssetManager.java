/*
 * Holds the asset manager and typeface caches for looking up fonts for an animation drawable. The
 * assets come from the context of the View that serves as the drawable's callback.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {
    public final AssetManager assets;
    public final MutablePair<String> tempKey = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> typefaceCacheByKey = new HashMap<>();
    public final Map<String, Typeface> typefaceByName = new HashMap<>();
    public String fontExtension = ".ttf";

    /**
     * If the callback is not a View, assets stays null and a debug message is logged instead of
     * throwing.
     */
    public FontAssetManager(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            Logger.debug("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        } else {
            assets = ((View) callback).getContext().getAssets();
        }
    }

    public void setFontMap(FontAssetDelegate map) {

    }
}
