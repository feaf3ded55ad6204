// Replacement for MPAndroidChart's data set base: a labelled list of entries with colours, value styling and min/max.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean visible = true;
    private boolean highlightEnabled = true;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private MPPointF iconsOffset = new MPPointF();
    private IValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;
    private Typeface valueTypeface;
    private float yMin;
    private float yMax;
    private float xMin;
    private float xMax;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
        }
    }

    public List<T> getValues() {
        return mValues;
    }

    /** Swaps the entries and recomputes the min/max. */
    public void setValues(List<T> values) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        calcMinMax();
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getEntryIndex(T entry) {
        return mValues.indexOf(entry);
    }

    /** The entry whose x is nearest to the given x, or null when there are none. */
    public T getEntryForXValue(float x) {
        // This stub scans every entry, so unsorted lists work and ties keep the first.
        // MPAndroidChart binary-searches and expects entries sorted by x.
        T best = null;
        for (T e : mValues) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        return best;
    }

    public boolean addEntry(T e) {
        // A null entry is added here, and calcMinMax then throws on it. MPAndroidChart ignores a
        // null and returns false.
        boolean added = mValues.add(e);
        calcMinMax();
        return added;
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }

    @Override
    public float getXMin() {
        return xMin;
    }

    @Override
    public float getXMax() {
        return xMax;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getColor() {
        return colors.get(0);
    }

    /** Colours repeat over the entries. */
    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... newColors) {
        colors.clear();
        for (int c : newColors) {
            colors.add(c);
        }
    }

    public void setColors(List<Integer> newColors) {
        colors.clear();
        // The given list is copied here. MPAndroidChart's setColors(List) keeps the caller's list
        // itself.
        colors.addAll(newColors);
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    @Override
    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    @Override
    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public void setIconsOffset(MPPointF offset) {
        this.iconsOffset = offset;
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        // A null formatter is stored as given in this stub. MPAndroidChart ignores a null.
        this.valueFormatter = formatter;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // This stub returns null when no formatter was set. MPAndroidChart returns its default
        // value formatter in that case.
        return valueFormatter;
    }

    @Override
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public void setValueTextSize(float size) {
        // The size is kept in dp. MPAndroidChart converts it to pixels on set.
        this.valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    @Override
    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
