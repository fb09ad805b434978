/*
 * Adds no behaviour of its own: all three constructors pass straight to AppCompatTextView, so
 * inflating it from XML, with or without a default style, works exactly as for the base view.
 */
package com.lorlebex.antivirus.junk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for the large numbers of the result headers.
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
