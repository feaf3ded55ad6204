/*
 * Applies the customFont attribute by passing the attributes to Fonts.apply after the superclass
 * has finished setting up. This happens only in the two constructors that receive attributes, so a
 * view built in code keeps its default typeface.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** The kit's auto-complete text view with the customFont attribute. */
public class AutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public AutoCompleteTextView(Context context) {
        super(context);
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so the font is applied to a view that is already set up.
        Fonts.apply(this, context, attrs);
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Fonts.apply(this, context, attrs);
    }
}
