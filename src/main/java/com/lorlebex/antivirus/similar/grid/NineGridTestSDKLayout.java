/*
 * Declares a layout view that takes all of its behavior from NineGridSdkLayout, adding only the
 * two standard constructors for code and XML inflation.
 */
package com.lorlebex.antivirus.similar.grid;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.NineGridSdkLayout;

public class NineGridTestSDKLayout extends NineGridSdkLayout {

    public NineGridTestSDKLayout(Context con) {
        super(con);
    }

    public NineGridTestSDKLayout(Context con, AttributeSet attrs) {
        super(con, attrs);
    }
}
