/*
 * Detaches an ad web view from its parent ViewGroup and keeps that parent, the view's child index,
 * its layout params and its context in final fields. The index is read before removeView, since
 * after removal the view is no longer a child. A missing parent, or one that is not a ViewGroup,
 * throws OverlayException. zzai(true) is called only after the view has been removed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzaqw;

@zzadh
public final class WebViewSwapper {
    public final ViewGroup.LayoutParams layoutParams;
    public final Context context;
    public final ViewGroup parent;
    public final int index;

    public WebViewSwapper(zzaqw adWebView) throws OverlayException {
        this.layoutParams = adWebView.getLayoutParams();
        ViewParent parent = adWebView.getParent();
        this.context = adWebView.zzua();
        if (parent != null && (parent instanceof ViewGroup)) {
            this.parent = (ViewGroup) parent;
            this.index = this.parent.indexOfChild(adWebView.getView());
            this.parent.removeView(adWebView.getView());
            adWebView.zzai(true);
        } else {
            throw new OverlayException("Could not get the parent of the WebView for an overlay.");
        }
    }
}
