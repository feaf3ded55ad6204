/*
 * An AppCompat edit text that also applies the font named by the kit's customFont attribute. Fonts
 * loads that font from assets once and caches it for every view that names it.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The kit's edit text with the customFont attribute. */
public class EditText extends AppCompatEditText {
    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is applied after super, so it replaces any typeface the base constructor set. A
        // name that is empty or not bundled keeps the view's own font.
        Fonts.apply(this, context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Fonts.apply(this, context, attrs);
    }
}
