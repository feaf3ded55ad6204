// Replacement for MPAndroidChart's bar entry.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * The library's BarEntry also has constructors that take an array of stacked y values. This stub
 * has none, so only single-value bars are possible.
 */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }

    public BarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, icon, data);
    }
}
