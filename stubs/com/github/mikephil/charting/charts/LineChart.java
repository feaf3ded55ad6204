// Replacement for MPAndroidChart's line chart: each data set's entries joined in x order, with point circles and icons.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            List<Entry> sorted = new ArrayList<>();
            for (int j = 0; j < set.getEntryCount(); j++) {
                sorted.add(set.getEntryForIndex(j));
            }
            Collections.sort(sorted, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Float.compare(a.getX(), b.getX());
                }
            });
            // the animation's x phase shows the first part of the line only
            int shown = Math.max(1, Math.round(sorted.size() * mPhaseX));
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            // Only straight segments are drawn here: cubic, horizontal-bezier and stepped modes,
            // area fill, value texts and circle holes do not appear, unlike in MPAndroidChart.
            for (int j = 1; j < shown; j++) {
                Entry a = sorted.get(j - 1);
                Entry b = sorted.get(j);
                // Every set is mapped on the left axis in this stub; MPAndroidChart uses each
                // set's own axis dependency, so right-axis sets scale against the right axis
                // there.
                canvas.drawLine(xToPixel(a.getX()), yToPixel(a.getY(), YAxis.AxisDependency.LEFT),
                        xToPixel(b.getX()), yToPixel(b.getY(), YAxis.AxisDependency.LEFT), mLinePaint);
            }
            for (int j = 0; j < shown; j++) {
                Entry e = sorted.get(j);
                float px = xToPixel(e.getX());
                float py = yToPixel(e.getY(), YAxis.AxisDependency.LEFT);
                if (set.isDrawCirclesEnabled()) {
                    mRenderPaint.setColor(set.getCircleColor(set.getEntryIndex(e)));
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()), mRenderPaint);
                }
                Drawable icon = e.getIcon();
                if (icon != null && set.isDrawIconsEnabled()) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(8f);
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(8f);
                    int left = (int) (px + dp(set.getIconsOffset().x) - w / 2f);
                    int top = (int) (py + dp(set.getIconsOffset().y) - h / 2f);
                    icon.setBounds(left, top, left + w, top + h);
                    icon.draw(canvas);
                }
            }
        }
    }
}
