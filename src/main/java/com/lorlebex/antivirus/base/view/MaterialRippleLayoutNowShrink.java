/*
 * A plain FrameLayout with the three standard view constructors, so it can be created from code or
 * inflated from XML with or without a default style attribute.
 */
package com.lorlebex.antivirus.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Clickable frame around a dialog or list button; it takes the clicks of the view it wraps.
 */
public class MaterialRippleLayoutNowShrink extends FrameLayout {

    public MaterialRippleLayoutNowShrink(Context context) {
        super(context);
    }

    public MaterialRippleLayoutNowShrink(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used when inflating with a theme style attribute. The behaviour is the same as
     * FrameLayout's.
     */
    public MaterialRippleLayoutNowShrink(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
