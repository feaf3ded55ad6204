// Replacement for MPAndroidChart's bar chart data: data sets, the bar width in x units, and their bars grouped side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Puts the bars of the same index of each data set side by side, a group each from fromX on:
     * groupSpace around the group and barSpace around each bar (in x units, as the bar width).
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int count = 0;
        for (IBarDataSet set : getDataSets()) {
            count = Math.max(count, set.getEntryCount());
        }
        float groupWidth = groupSpace + getDataSetCount() * (barWidth + barSpace);
        for (int i = 0; i < count; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : getDataSets()) {
                x += barSpace / 2f + barWidth / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x);
                }
                x += barWidth / 2f + barSpace / 2f;
            }
        }
        notifyDataChanged();
    }
}
