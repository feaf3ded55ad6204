/*
 * A pie chart whose measured height is forced to equal its measured width, so the chart is square.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/** A pie chart as tall as it is wide. */
public class SquaredPieChart extends PieChart {
    public SquaredPieChart(Context context) {
        super(context);
    }

    public SquaredPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The chart's own measuring decides the width from the parent's spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height then copies that width, whatever the height spec asked for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
