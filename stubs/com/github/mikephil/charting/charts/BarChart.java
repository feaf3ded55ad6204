// Replacement for MPAndroidChart's bar chart: one bar per entry, barWidth wide around its x, growing from 0.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint mHighlightPaint = new Paint();
    private boolean mHighlightFullBarEnabled;
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    {
        mHighlightPaint.setColor(Color.BLACK);
        mHighlightPaint.setAlpha(120);
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected float xSpace() {
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    @Override
    protected boolean startAtZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float zero = yToPixel(Math.max(0f, mAxisLeft.getAxisMinimum()), YAxis.AxisDependency.LEFT);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isVisible()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float left = xToPixel(e.getX() - half);
                float right = xToPixel(e.getX() + half);
                if (right < mContentRect.left || left > mContentRect.right) {
                    continue;
                }
                float top = yToPixel(e.getY(), YAxis.AxisDependency.LEFT);
                if (mDrawBarShadow) {
                    // This is a fixed grey, where the library takes each data set's bar shadow
                    // colour.
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContentRect.top, right, mContentRect.bottom, mRenderPaint);
                }
                mRenderPaint.setColor(set.getColor(j));
                // Only the entry's y is drawn, so a stacked entry makes one plain bar, not the
                // library's stack parts.
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), mRenderPaint);
                if (isHighlighted(i, e)) {
                    canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), mHighlightPaint);
                }
            }
        }
    }

    private boolean isHighlighted(int dataSetIndex, BarEntry e) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            // Full-bar highlighting here marks every data set's bar at that x; the library uses it
            // to mark a whole stacked bar instead of one stack part.
            if (h != null && h.getX() == e.getX() && (mHighlightFullBarEnabled || h.getDataSetIndex() == dataSetIndex)) {
                return true;
            }
        }
        return false;
    }
}
