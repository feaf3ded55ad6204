// Replacement for MPAndroidChart's chart base view: data, legend, description, tap-to-highlight with selection callback, marker, animation and the no-data text.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    public static final int PAINT_GRID_BACKGROUND = 4;
    public static final int PAINT_INFO = 7;
    public static final int PAINT_DESCRIPTION = 11;

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Highlight[] mIndicesToHighlight;
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private OnChartValueSelectedListener mSelectionListener;
    private String mNoDataText = "No chart data available.";
    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;
    private final GestureDetector mGestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return onDrag(distanceX);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mHighlightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                    if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
                        highlightValue(null, true);
                    } else {
                        highlightValue(h, true);
                    }
                }
                return true;
            }
        });
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- data ----

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Recomputes ranges and legend after the data changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calcMinMax();
            computeLegend();
        }
        invalidate();
    }

    protected abstract void calcMinMax();

    /** One legend entry per colour; a pie data set adds one per slice and then its own label without colour. */
    protected void computeLegend() {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set instanceof IPieDataSet) {
                for (int j = 0; j < set.getEntryCount(); j++) {
                    colors.add(set.getColor(j));
                    labels.add(((PieEntry) set.getEntryForIndex(j)).getLabel());
                }
                colors.add(Legend.COLOR_SKIP);
                labels.add(set.getLabel());
            } else if (set.getColors().size() > 1) {
                int n = Math.min(set.getColors().size(), set.getEntryCount());
                for (int j = 0; j < n; j++) {
                    colors.add(set.getColor(j));
                    labels.add(j == n - 1 ? set.getLabel() : null);
                }
            } else {
                colors.add(set.getColor());
                labels.add(set.getLabel());
            }
        }
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = colors.get(i);
        }
        mLegend.setComputedEntries(colorArray, labels.toArray(new String[0]));
    }

    // ---- highlight ----

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null, callListener);
        } else {
            highlightValue(new Highlight(x, Float.NaN, dataSetIndex), callListener);
        }
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null) {
            mIndicesToHighlight = null;
        } else {
            e = mData.getEntryForHighlight(high);
            if (e == null) {
                mIndicesToHighlight = null;
                high = null;
            } else {
                mIndicesToHighlight = new Highlight[]{high};
            }
        }
        invalidate();
        if (callListener && mSelectionListener != null) {
            if (valuesToHighlight()) {
                mSelectionListener.onValueSelected(e, high);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
    }

    /** A horizontal drag of distanceX pixels (positive: finger moved left); true when the chart moved. */
    protected boolean onDrag(float distanceX) {
        return false;
    }

    /** The highlight for a tap at this point, or null when it hits no entry. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where on screen the marker for this highlight is drawn. */
    protected abstract float[] getMarkerPosition(Highlight high);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch goes only to a tap detector in this stub, so pinch, double-tap and fling gestures
        // do nothing, while MPAndroidChart hands every event to a chart touch listener that zooms,
        // drags and flings.
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    // ---- marker ----

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    // ---- components, paints, offsets ----

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Paint getPaint(int which) {
        switch (which) {
            case PAINT_INFO:
                return mInfoPaint;
            case PAINT_DESCRIPTION:
                return mDescPaint;
            default:
                return null;
        }
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    /**
     * This and the other extra-offset getters return the value in dp as it was passed;
     * MPAndroidChart converts the offset to pixels in the setter, so its getters give pixels.
     */
    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    // ---- animation ----

    public void animateX(int durationMillis) {
        animateXY(durationMillis, 0);
    }

    public void animateY(int durationMillis) {
        animateXY(0, durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(durationMillisX, true);
        animatePhase(durationMillisY, false);
    }

    private void animatePhase(int duration, final boolean xPhase) {
        if (duration <= 0) {
            return;
        }
        // ValueAnimator's default accelerate-decelerate interpolator applies here, whereas
        // MPAndroidChart's animate methods without an easing argument run linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (xPhase) {
                    mPhaseX = (Float) animation.getAnimatedValue();
                } else {
                    mPhaseY = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    // ---- drawing ----

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(50f);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    /** The area left for the content after padding and extra offsets (in dp). */
    protected RectF baseContentRect() {
        return new RectF(getPaddingLeft() + dp(mExtraLeftOffset), getPaddingTop() + dp(mExtraTopOffset),
                getWidth() - getPaddingRight() - dp(mExtraRightOffset),
                getHeight() - getPaddingBottom() - dp(mExtraBottomOffset));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A data object with no entries also shows the no-data text here; MPAndroidChart shows
        // that text only when no data object is set at all, and otherwise draws the empty chart.
        if (isEmpty()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawContent(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mDescPaint.setTextSize(dp(mDescription.getTextSize()));
            mDescPaint.setColor(mDescription.getTextColor());
            mDescPaint.setTypeface(mDescription.getTypeface());
            // The description is placed from the view padding here; MPAndroidChart measures it
            // from the content area's right and bottom offsets, or uses a position set on the
            // description.
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(mDescription.getXOffset()),
                    getHeight() - getPaddingBottom() - dp(mDescription.getYOffset()), mDescPaint);
        }
        if (mMarker != null && mDrawMarkers && valuesToHighlight()) {
            for (Highlight high : mIndicesToHighlight) {
                Entry e = mData.getEntryForHighlight(high);
                if (e == null) {
                    continue;
                }
                float[] pos = getMarkerPosition(high);
                mMarker.refreshContent(e, high);
                // There is no bounds check before drawing, unlike MPAndroidChart, which skips a
                // marker whose position lies outside the content area.
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    protected abstract void drawContent(Canvas canvas);

    protected String formatValue(IDataSet<? extends Entry> set, int dataSetIndex, float value, Entry e) {
        IValueFormatter formatter = set.getValueFormatter();
        if (formatter == null) {
            // Without a formatter this stub falls back to one fixed decimal, while
            // MPAndroidChart's default formatter takes its decimal count from the size of the
            // data's value range.
            formatter = new DefaultValueFormatter(1);
        }
        return formatter.getFormattedValue(value, e, dataSetIndex, mViewPortHandler);
    }

    protected void applyValueStyle(IDataSet<? extends Entry> set) {
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(dp(set.getValueTextSize()));
        mValuePaint.setTypeface(set.getValueTypeface());
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }
}
