package com.norvirex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvirex.fcl.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies the kit's customFont attribute: a font file under assets (e.g. "fonts/SourceSansPro-Regular.ttf"),
 * loaded once per process and shared by every view that names it.
 */
final class Fonts {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private Fonts() {
    }

    static void apply(TextView view, Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        String name = a.getString(R.styleable.CustomFont_customFont);
        a.recycle();
        Typeface typeface = get(context, name);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    /** the font at an assets path, or null when the name is empty or no such font is bundled */
    static Typeface get(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        synchronized (CACHE) {
            if (!CACHE.containsKey(name)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), name);
                } catch (RuntimeException e) {
                    // a font that is not bundled leaves the view's own typeface
                }
                CACHE.put(name, typeface);
            }
            return CACHE.get(name);
        }
    }
}
