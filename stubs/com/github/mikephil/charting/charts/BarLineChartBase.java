// Replacement for MPAndroidChart's bar/line chart base: x and y axes with grid and labels, value-to-pixel mapping, visible x range, nearest-entry tap selection.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled;
    private boolean mDragEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mVisibleXRangeMinimum;
    /** x range shown, in x units. */
    protected float mViewXMin;
    protected float mViewXMax;
    protected RectF mContentRect = new RectF();
    /** How far the shown x range is dragged from the lowest x, in x units. */
    private float mDragOffsetX;

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** At most this x range is shown at once; the view starts at the lowest x. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        calcViewRange();
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        calcViewRange();
        invalidate();
    }

    /** Extra room in x units at both ends (half a bar for bar charts). */
    protected float xSpace() {
        return 0f;
    }

    /** Whether the y range must include 0 (bars grow from 0). */
    protected boolean startAtZero() {
        return false;
    }

    @Override
    protected void calcMinMax() {
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (startAtZero()) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        // Both axes get the range of all data sets together, and every entry is later placed by
        // the left axis; the library scales each axis by the data sets bound to it and places
        // entries by their own axis.
        calcYAxis(mAxisLeft, yMin, yMax);
        calcYAxis(mAxisRight, yMin, yMax);
        mXAxis.calculate(mData.getXMin() - xSpace(), mData.getXMax() + xSpace());
        calcViewRange();
    }

    /** Adds the axis' top and bottom room; a range starting at 0 for bars stays at 0. */
    private void calcYAxis(YAxis axis, float yMin, float yMax) {
        float range = Math.abs(yMax - yMin);
        float bottom = yMin == 0f && startAtZero() ? 0f : yMin - range * axis.getSpaceBottom() / 100f;
        axis.calculate(bottom, yMax + range * axis.getSpaceTop() / 100f);
    }

    private void calcViewRange() {
        if (mData == null) {
            return;
        }
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        float range = max - min;
        if (range > mVisibleXRangeMaximum) {
            mDragOffsetX = Math.max(0f, Math.min(range - mVisibleXRangeMaximum, mDragOffsetX));
            min += mDragOffsetX;
            max = min + mVisibleXRangeMaximum;
        } else if (range < mVisibleXRangeMinimum) {
            float center = (min + max) / 2f;
            min = center - mVisibleXRangeMinimum / 2f;
            max = center + mVisibleXRangeMinimum / 2f;
        }
        mViewXMin = min;
        mViewXMax = max;
    }

    @Override
    public void setData(T data) {
        mDragOffsetX = 0f;
        super.setData(data);
    }

    /** Dragging moves the shown x range when it is narrower than the data. */
    @Override
    protected boolean onDrag(float distanceX) {
        if (!mDragEnabled || mData == null || mContentRect.width() <= 0) {
            return false;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mDragOffsetX += distanceX / mContentRect.width() * (mViewXMax - mViewXMin);
        calcViewRange();
        invalidate();
        return true;
    }

    // ---- mapping ----

    public float xToPixel(float x) {
        return mContentRect.left + (x - mViewXMin) / (mViewXMax - mViewXMin) * mContentRect.width();
    }

    public float pixelToX(float px) {
        return mViewXMin + (px - mContentRect.left) / mContentRect.width() * (mViewXMax - mViewXMin);
    }

    public float yToPixel(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        float fraction = (y - axis.getAxisMinimum()) / range;
        // The animation phase scales the distance from the content's bottom edge, so during a y
        // animation the points and the bar baseline rise from that edge. The library scales the y
        // value itself: with an axis minimum of -10 and phase 0, a point at 5 starts there on the
        // 0 line, but here at the bottom edge.
        return mContentRect.bottom - fraction * mContentRect.height() * mPhaseY;
    }

    public float getLowestVisibleX() {
        return mViewXMin;
    }

    public float getHighestVisibleX() {
        return mViewXMax;
    }

    // ---- drawing ----

    private void styleAxisPaint(com.github.mikephil.charting.components.AxisBase axis) {
        mAxisPaint.setTextSize(dp(axis.getTextSize()));
        mAxisPaint.setColor(axis.getTextColor());
        mAxisPaint.setTypeface(axis.getTypeface());
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float widestLabel(YAxis axis) {
        styleAxisPaint(axis);
        float widest = 0f;
        for (float v : axis.computeLabelValues()) {
            widest = Math.max(widest, mAxisPaint.measureText(axis.getFormattedLabel(v)));
        }
        return widest + dp(axis.getXOffset()) * 2;
    }

    protected void calculateOffsets() {
        RectF base = baseContentRect();
        float left = base.left + (labelsOutside(mAxisLeft) ? widestLabel(mAxisLeft) : 0f);
        float right = base.right - (labelsOutside(mAxisRight) ? widestLabel(mAxisRight) : 0f);
        float top = base.top;
        float bottom = base.bottom;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            styleAxisPaint(mXAxis);
            float labelHeight = xLabelHeight() + dp(mXAxis.getYOffset());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom -= labelHeight;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top += labelHeight;
            }
        }
        // as the library: room for the y labels' halves above and below the content
        float minOffset = dp(15f);
        mContentRect.set(Math.max(left, minOffset), Math.max(top, minOffset), Math.min(right, getWidth() - minOffset),
                Math.min(bottom, getHeight() - minOffset));
        mViewPortHandler.setContentRect(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.bottom);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // axis settings made after setData count too
        calcMinMax();
        calculateOffsets();
        if (mDrawGridBackground) {
            canvas.drawRect(mContentRect, mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(mContentRect.left, mContentRect.top - dp(20f), mContentRect.right, mContentRect.bottom);
        drawData(canvas);
        drawValues(canvas);
        canvas.restoreToCount(save);
        if (mDrawBorders) {
            canvas.drawRect(mContentRect, mBorderPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        styleAxisPaint(axis);
        for (float v : axis.computeLabelValues()) {
            float py = yToPixel(v, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(axis.getGridColor());
                mAxisPaint.setStrokeWidth(axis.getGridLineWidth());
                canvas.drawLine(mContentRect.left, py, mContentRect.right, py, mAxisPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mAxisPaint.setColor(axis.getTextColor());
                boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
                boolean alignRight = left == outside;
                mAxisPaint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float edge = left ? mContentRect.left : mContentRect.right;
                float offset = dp(axis.getXOffset());
                float px = alignRight ? edge - offset : edge + offset;
                if (!outside) {
                    px = left ? mContentRect.left + offset : mContentRect.right - offset;
                }
                canvas.drawText(axis.getFormattedLabel(v), px, py + mAxisPaint.getTextSize() / 3f, mAxisPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(axis.getAxisLineWidth());
            float x = left ? mContentRect.left : mContentRect.right;
            canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mAxisPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        styleAxisPaint(mXAxis);
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        float axisMin = mXAxis.getAxisMinimum();
        float axisMax = mXAxis.getAxisMaximum();
        mXAxis.mAxisMinimum = mViewXMin;
        mXAxis.mAxisMaximum = mViewXMax;
        for (float v : mXAxis.computeLabelValues()) {
            float px = xToPixel(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(mXAxis.getGridColor());
                mAxisPaint.setStrokeWidth(mXAxis.getGridLineWidth());
                canvas.drawLine(px, mContentRect.top, px, mContentRect.bottom, mAxisPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mAxisPaint.setColor(mXAxis.getTextColor());
                String label = mXAxis.getFormattedLabel(v);
                float offset = dp(mXAxis.getYOffset());
                if (mXAxis.getLabelRotationAngle() != 0f) {
                    drawTurnedXLabel(canvas, label, px, offset, pos);
                    continue;
                }
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    canvas.drawText(label, px, mContentRect.bottom + offset + mAxisPaint.getTextSize(), mAxisPaint);
                }
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    canvas.drawText(label, px, mContentRect.top - offset, mAxisPaint);
                }
                if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                    canvas.drawText(label, px, mContentRect.bottom - offset, mAxisPaint);
                }
                if (pos == XAxis.XAxisPosition.TOP_INSIDE) {
                    canvas.drawText(label, px, mContentRect.top + offset + mAxisPaint.getTextSize(), mAxisPaint);
                }
            }
        }
        mXAxis.mAxisMinimum = axisMin;
        mXAxis.mAxisMaximum = axisMax;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE;
            float y = top ? mContentRect.top : mContentRect.bottom;
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mAxisPaint);
            if (pos == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.top, mAxisPaint);
            }
        }
    }

    /** Turned by the label rotation angle, the box around the widest x label is this high (one line unturned), as the library's. */
    private float xLabelHeight() {
        if (mXAxis.getLabelRotationAngle() == 0f) {
            return mAxisPaint.getFontSpacing();
        }
        float widest = 0f;
        for (float v : mXAxis.computeLabelValues()) {
            widest = Math.max(widest, mAxisPaint.measureText(mXAxis.getFormattedLabel(v)));
        }
        return turnedHeight(widest);
    }

    private float turnedHeight(float textWidth) {
        double rad = Math.toRadians(mXAxis.getLabelRotationAngle());
        return (float) (Math.abs(textWidth * Math.sin(rad)) + Math.abs(mAxisPaint.getFontSpacing() * Math.cos(rad)));
    }

    /** A turned x label, as the library's: its turned box centred on x, touching the content edge from outside (turned labels inside the content are not drawn). */
    private void drawTurnedXLabel(Canvas canvas, String label, float px, float offset, XAxis.XAxisPosition pos) {
        float half = turnedHeight(mAxisPaint.measureText(label)) / 2f;
        if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
            drawTurnedText(canvas, label, px, mContentRect.bottom + offset + half);
        }
        if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
            drawTurnedText(canvas, label, px, mContentRect.top - offset - half);
        }
    }

    private void drawTurnedText(Canvas canvas, String label, float cx, float cy) {
        int save = canvas.save();
        canvas.rotate(mXAxis.getLabelRotationAngle(), cx, cy);
        Paint.FontMetrics metrics = mAxisPaint.getFontMetrics();
        canvas.drawText(label, cx, cy - (metrics.ascent + metrics.descent) / 2f, mAxisPaint);
        canvas.restoreToCount(save);
    }

    protected abstract void drawData(Canvas canvas);

    private void drawValues(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueStyle(set);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = xToPixel(e.getX());
                if (px < mContentRect.left || px > mContentRect.right) {
                    continue;
                }
                // Values always sit 4 dp above their point, negative ones too; the library's bar
                // chart puts a negative bar's value below its end.
                float py = yToPixel(e.getY(), YAxis.AxisDependency.LEFT) - dp(4f);
                String value = formatValue(set, i, e.getY(), e);
                // a value at an end of the chart is moved in, so that it is read whole
                float half = mValuePaint.measureText(value) / 2f;
                px = Math.max(mContentRect.left + half, Math.min(mContentRect.right - half, px));
                canvas.drawText(value, px, py, mValuePaint);
            }
        }
    }

    /** The visible entry nearest to the tap (by pixel distance in x, then y), in any visible data set. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Unlike the library, no maximum highlight distance is applied, so a tap anywhere in the
        // chart picks an entry while any set allows it. X counts first: a 1 px x gap weighs 1000,
        // more than any y gap under 1000 px.
        if (mData == null || mContentRect.width() <= 0) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = xToPixel(e.getX());
                float py = yToPixel(e.getY(), YAxis.AxisDependency.LEFT);
                float distance = Math.abs(px - x) * 1000f + Math.abs(py - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        Entry e = mData.getEntryForHighlight(high);
        return new float[]{xToPixel(e.getX()), yToPixel(e.getY(), YAxis.AxisDependency.LEFT)};
    }
}
