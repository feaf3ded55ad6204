// Replacement for MPAndroidChart's percent formatter: the value through a DecimalFormat, then " %".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter, IAxisValueFormatter {
    private final DecimalFormat format;

    public PercentFormatter() {
        this(new DecimalFormat("###,###,##0.0"));
    }

    public PercentFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value) + " %";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value) + " %";
    }
}
