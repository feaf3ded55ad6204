/*
 * An AppCompat switch that also applies the font named by the kit's customFont attribute, loaded
 * through the Fonts cache.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The kit's switch with the customFont attribute. */
public class Switch extends SwitchCompat {
    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applied after super so it replaces any typeface the base constructor set.
        Fonts.apply(this, context, attrs);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Fonts.apply(this, context, attrs);
    }
}
