package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class CrossFadeTransition implements ImageTransition {
    public final int durationMillis;
    public final boolean crossFade;
    
    public CrossFadeTransition(int durationMillis, boolean crossFade) {
        this.durationMillis = durationMillis;
        this.crossFade = crossFade;
    }
    
    /**
     * The casts assume data is a Drawable and the target is an ImageViewTarget whose view is an
     * ImageView. Anything else throws ClassCastException.
     */
    @Override public boolean transition(Object data, ImageTransition.ResponseTarget target) {
        Drawable drawable = (Drawable) data;
        ViewTarget viewTarget = (ImageViewTarget) target;
        
        Drawable previous = ((ImageView) viewTarget.view).getDrawable();
        // TransitionDrawable needs two layers. A transparent first layer lets the image fade in
        // from nothing when the view is empty.
        if (previous == null) previous = new ColorDrawable(Color.TRANSPARENT);
        
        TransitionDrawable crossfader = new TransitionDrawable(new Drawable[] { previous, drawable });
        crossfader.setCrossFadeEnabled(crossFade);
        crossfader.startTransition(durationMillis);
        ((ImageView) viewTarget.view).setImageDrawable(crossfader);
        
        return true;
    }
}
