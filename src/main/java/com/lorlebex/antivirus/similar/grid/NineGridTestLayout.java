/*
 * Declares a layout view that takes all of its behavior from NineGridLayout, adding only the two
 * standard view constructors.
 */
package com.lorlebex.antivirus.similar.grid;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.NineGridLayout;

public class NineGridTestLayout extends NineGridLayout {

    public NineGridTestLayout(Context con) {
        super(con);
    }

    public NineGridTestLayout(Context con, AttributeSet attrs) {
        super(con, attrs);
    }
}
