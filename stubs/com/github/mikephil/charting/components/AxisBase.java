// Replacement for MPAndroidChart's axis base: range, label count and step, grid and axis line, label formatter.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private float axisLineWidth = 1f;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean customAxisMin;
    private boolean customAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;
    /** Decimals of the default labels: enough to tell steps below 1 apart. */
    private int decimals;

    /** The app's formatter, else the value with as many decimals as the label step needs. */
    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null || valueFormatter instanceof DefaultValueFormatter
                && ((DefaultValueFormatter) valueFormatter).getDecimalDigits() != decimals) {
            valueFormatter = new DefaultValueFormatter(decimals);
        }
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        this.forceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        customAxisMin = false;
    }

    public void resetAxisMaximum() {
        customAxisMax = false;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return customAxisMax;
    }

    /** Sets the range from the data, unless a custom minimum or maximum was given. */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin;
        float max = customAxisMax ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            max += 1f;
            // When the range is zero with a custom minimum, this stub raises only the maximum by
            // 1. MPAndroidChart lowers the minimum by 1 as well, whether or not it is custom.
            min -= customAxisMin ? 0f : 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** Label values: labelCount steps over the range, rounded up to the granularity when it is set; 0 is never -0. */
    public List<Float> computeLabelValues() {
        // In MPAndroidChart, label values and their decimals are worked out by the axis renderer.
        // In this stub the axis does that work itself, and getValueFormatter only picks up the
        // decimals from the most recent call here, 0 before the first.
        List<Float> values = new ArrayList<>();
        float range = mAxisMaximum - mAxisMinimum;
        if (range <= 0f) {
            values.add(mAxisMinimum + 0f);
            return values;
        }
        if (forceLabels) {
            float step = range / (labelCount - 1);
            decimals = step < 1f ? (int) Math.ceil(-Math.log10(step)) : 0;
            for (int i = 0; i < labelCount; i++) {
                float v = mAxisMinimum + i * step;
                values.add(Math.abs(v) < step * 1e-3f ? 0f : v);
            }
            return values;
        }
        float step = range / labelCount;
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double normalized = step / magnitude;
        double nice = normalized > 5 ? 10 : normalized > 2 ? 5 : normalized > 1 ? 2 : 1;
        float niceStep = (float) (nice * magnitude);
        if (granularityEnabled && niceStep < granularity) {
            niceStep = granularity;
        }
        decimals = niceStep < 1f ? (int) Math.ceil(-Math.log10(niceStep) - 1e-3) : 0;
        // whole multiples of the step, so that the label at 0 is 0, not -0 or a rounding error
        for (long k = (long) Math.ceil(mAxisMinimum / niceStep - 1e-3); k * niceStep <= mAxisMaximum + niceStep * 1e-3f; k++) {
            values.add(k * niceStep);
        }
        return values;
    }

    public String getFormattedLabel(float value) {
        return getValueFormatter().getFormattedValue(value, this);
    }
}
