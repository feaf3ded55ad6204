package com.norvirex.android.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws a span of text in a given typeface: one passed in, or one loaded from the app's assets
 * by its path (the font_* strings, such as "fonts/RobotoSlab-Regular.ttf").
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface newType;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    public CustomTypefaceSpan(Context context, String fontPath) {
        this("", Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, newType);
    }

    private static void applyCustomTypeFace(Paint paint, Typeface tf) {
        if (tf == null) {
            return;
        }
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // keep the bold/italic that the text had but the new typeface lacks
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}
