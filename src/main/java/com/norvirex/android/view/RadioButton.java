/*
 * An AppCompat radio button that also applies the font named by the kit's customFont attribute,
 * loaded from assets through the shared Fonts cache.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** The kit's radio button with the customFont attribute. */
public class RadioButton extends AppCompatRadioButton {
    public RadioButton(Context context) {
        super(context);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built without attributes, the button keeps its default font. Here the customFont named
        // in XML replaces it.
        Fonts.apply(this, context, attrs);
    }

    public RadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Fonts.apply(this, context, attrs);
    }
}
