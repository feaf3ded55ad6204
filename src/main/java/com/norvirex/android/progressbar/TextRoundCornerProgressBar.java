package com.norvirex.android.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar with round ends filled by progress/max in the progress colour over the background colour,
 * with the progress value written at the end of the fill. animateProgress fills it from one value to another.
 */
public class TextRoundCornerProgressBar extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float max = 100f;
    private float progress;
    private float shown;

    public TextRoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public TextRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        progressPaint.setColor(Color.rgb(0x16, 0x3E, 0x6C));
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        this.shown = progress;
        invalidate();
    }

    /** fills the bar from one progress value to the other over a short animation; progress ends at to */
    public void animateProgress(float from, float to) {
        progress = to;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** share of the bar filled, 0..1 */
    float fill() {
        return max <= 0 ? 0f : Math.max(0f, Math.min(1f, shown / max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        float end = getWidth() * fill();
        if (end > 0) {
            rect.set(0, 0, Math.max(end, 2 * radius), getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        String text = String.valueOf(Math.round(shown));
        float width = textPaint.measureText(text);
        float x = Math.max(radius, end - width - radius);
        // white on the fill, dark where the text sits on the background
        textPaint.setColor(x + width <= end ? Color.WHITE : Color.rgb(0x21, 0x21, 0x21));
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }
}
