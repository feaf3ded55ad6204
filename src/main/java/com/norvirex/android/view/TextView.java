/*
 * An AppCompat text view that also applies the font named by the kit's customFont attribute,
 * loaded from assets once through the shared Fonts cache.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The kit's text view with the customFont attribute. */
public class TextView extends AppCompatTextView {
    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A customFont that is empty or not bundled leaves the default typeface in place.
        Fonts.apply(this, context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Fonts.apply(this, context, attrs);
    }
}
