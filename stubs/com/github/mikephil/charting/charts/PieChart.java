// Replacement for MPAndroidChart's pie chart: slices by share of the total from the rotation angle, optional hole, value and entry labels, tap selects the slice under the finger.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private final Paint mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * PieChart does not override getPaint here, so the hole and centre-text paints cannot be
     * fetched that way, unlike MPAndroidChart's PieChart, which returns them for its hole and
     * centre-text keys.
     */
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRotationAngle = 270f;
    /**
     * Nothing reads this flag, so the pie never turns by touch in this stub; in MPAndroidChart,
     * dragging rotates the pie while rotation is enabled.
     */
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawEntryLabels = true;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mEntryLabelPaint.setColor(Color.WHITE);
        mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelPaint.setTextSize(dp(13f));
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(dp(12f));
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        // The angle is stored as given; MPAndroidChart normalizes it into the range 0 to 360
        // before returning it from getRotationAngle.
        mRotationAngle = angle;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelPaint.setColor(color);
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelPaint.setTextSize(dp(sizeDp));
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        mEntryLabelPaint.setTypeface(typeface);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    @Override
    protected void calcMinMax() {
    }

    private float total() {
        return mData.getYValueSum();
    }

    /** Start angle and sweep of each slice, in degrees, with the y animation phase applied. */
    private float[][] sliceAngles() {
        IPieDataSet set = mData.getDataSet();
        float sum = total();
        float[][] angles = new float[set.getEntryCount()][2];
        float angle = mRotationAngle;
        for (int i = 0; i < angles.length; i++) {
            float sweep = sum == 0f ? 0f : set.getEntryForIndex(i).getY() / sum * 360f * mPhaseY;
            angles[i][0] = angle;
            angles[i][1] = sweep;
            angle += sweep;
        }
        return angles;
    }

    private void calcCircleBox() {
        RectF base = baseContentRect();
        float shift = mData == null ? 0f : dp(mData.getDataSet().getSelectionShift());
        float diameter = Math.min(base.width(), base.height()) - 2 * shift;
        float cx = base.centerX();
        float cy = base.centerY();
        mCircleBox.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        calcCircleBox();
        IPieDataSet set = mData.getDataSet();
        float[][] angles = sliceAngles();
        float radius = mCircleBox.width() / 2f;
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        for (int i = 0; i < angles.length; i++) {
            if (angles[i][1] <= 0f) {
                continue;
            }
            RectF box = new RectF(mCircleBox);
            if (isSliceHighlighted(i)) {
                float shift = dp(set.getSelectionShift());
                box.inset(-shift, -shift);
            }
            // Slice space is taken as degrees of sweep here, while MPAndroidChart reads it as dp,
            // converts it to pixels and uses that as the gap between slices.
            float space = Math.min(set.getSliceSpace(), angles[i][1] / 2f);
            mRenderPaint.setColor(set.getColor(i));
            canvas.drawArc(box, angles[i][0] + space / 2f, angles[i][1] - space, true, mRenderPaint);
        }
        if (mDrawHole) {
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                int color = mHolePaint.getColor();
                mHolePaint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mHolePaint);
                mHolePaint.setColor(color);
            }
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mHolePaint);
            // Centre text is drawn only when the hole is drawn, and as one unstyled line;
            // MPAndroidChart draws it whenever it is enabled and lays it out with its spans and
            // line wrapping.
            if (mDrawCenterText && mCenterText.length() > 0) {
                canvas.drawText(mCenterText.toString(), cx, cy + mCenterTextPaint.getTextSize() / 3f, mCenterTextPaint);
            }
        }
        drawValues(canvas, set, angles, radius, cx, cy);
    }

    private void drawValues(Canvas canvas, IPieDataSet set, float[][] angles, float radius, float cx, float cy) {
        applyValueStyle(set);
        float sum = total();
        float labelRadius = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.7f;
        for (int i = 0; i < angles.length; i++) {
            if (angles[i][1] <= 0f) {
                continue;
            }
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(angles[i][0] + angles[i][1] / 2f);
            float px = cx + (float) Math.cos(mid) * labelRadius;
            float py = cy + (float) Math.sin(mid) * labelRadius;
            float value = mUsePercentValues && sum != 0f ? e.getY() / sum * 100f : e.getY();
            boolean drawValue = set.isDrawValuesEnabled();
            boolean drawLabel = mDrawEntryLabels && e.getLabel() != null;
            if (drawValue) {
                canvas.drawText(formatValue(set, 0, value, e), px, py, mValuePaint);
            }
            if (drawLabel) {
                float y = drawValue ? py + mValuePaint.getFontSpacing() : py;
                canvas.drawText(e.getLabel(), px, y, mEntryLabelPaint);
            }
        }
    }

    private boolean isSliceHighlighted(int index) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h != null && (int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    /** The slice under the point: its index is the highlight's x. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        calcCircleBox();
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        double distance = Math.hypot(x - cx, y - cy);
        float radius = mCircleBox.width() / 2f;
        if (distance > radius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        float[][] angles = sliceAngles();
        for (int i = 0; i < angles.length; i++) {
            float start = angles[i][0];
            float rel = ((angle - start) % 360f + 360f) % 360f;
            if (angles[i][1] > 0f && rel < angles[i][1]) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        calcCircleBox();
        float[][] angles = sliceAngles();
        int index = (int) high.getX();
        float radius = mCircleBox.width() / 2f;
        float markerRadius = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.7f;
        double mid = Math.toRadians(angles[index][0] + angles[index][1] / 2f);
        return new float[]{mCircleBox.centerX() + (float) Math.cos(mid) * markerRadius,
                mCircleBox.centerY() + (float) Math.sin(mid) * markerRadius};
    }
}
