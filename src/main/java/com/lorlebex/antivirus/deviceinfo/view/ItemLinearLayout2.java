/*
 * A horizontal row: the name takes the space that is left, and the value sits at the end at its
 * natural width.
 */
package com.lorlebex.antivirus.deviceinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of device details: a name on the left and its value on the right.
 */
public class ItemLinearLayout2 extends LinearLayout {

    public final TextView nameText;
    public final TextView describeText;

    public ItemLinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        nameText = new TextView(context);
        describeText = new TextView(context);
        // Zero width with weight 1 makes the name fill what the value does not use, pushing the
        // value to the right edge.
        addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(describeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setNameS(String name) {
        nameText.setText(name);
    }

    public void setDescribe(String describe) {
        describeText.setText(describe);
    }
}
