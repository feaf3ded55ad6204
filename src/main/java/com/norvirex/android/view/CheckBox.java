/*
 * Applies the customFont attribute through Fonts.apply after super returns, in each constructor
 * that has attributes. A check box created in code without attributes keeps the default typeface.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/** The kit's check box with the customFont attribute. */
public class CheckBox extends AppCompatCheckBox {
    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this, context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Fonts.apply(this, context, attrs);
    }
}
