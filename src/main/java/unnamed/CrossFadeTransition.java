/*
 * A Glide transition that fades an ImageView from its current drawable to the newly loaded one
 * through a two-layer TransitionDrawable. It expects data to be a Drawable and the target an
 * ImageViewTarget.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class CrossFadeTransition implements Transition {
    public final int durationMillis;
    public final boolean crossFade;
    
    public CrossFadeTransition(int durationMillis, boolean crossFade) {
        this.durationMillis = durationMillis;
        this.crossFade = crossFade;
    }
    
    @Override public boolean transition(Object data, Transition.ViewAdapter target) {
        Drawable drawable = (Drawable) data;
        ViewTarget viewTarget = (ImageViewTarget) target;
        
        Drawable previous = ((ImageView) viewTarget.getView()).getDrawable();
        // An empty view fades in from a transparent layer, so the TransitionDrawable always has
        // two layers.
        if (previous == null) previous = new ColorDrawable(Color.TRANSPARENT);
        
        TransitionDrawable crossfader = new TransitionDrawable(new Drawable[] { previous, drawable });
        // With crossFade false, the first layer stays drawn while the new one fades in over it.
        crossfader.setCrossFadeEnabled(crossFade);
        crossfader.startTransition(durationMillis);
        ((ImageView) viewTarget.getView()).setImageDrawable(crossfader);
        
        // Returning true tells Glide the drawable has already been set, so the target does not set
        // it again.
        return true;
    }
}
