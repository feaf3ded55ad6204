/*
 * Draws a ring with a coloured arc for progress out of max, starting at the top and running
 * clockwise, and the rest of the ring in a second colour. An optional text is centred inside the
 * ring. The values come from XML attributes, and each setter redraws the view.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvirex.fcl.R;

/**
 * A ring that fills clockwise from the top by progress/max, with a text in its middle (e.g. "3/10").
 */
public class DonutProgress extends View {
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int max;
    private int progress;
    private String text;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default stroke and text sizes are in dp: 8 dp and 16 dp, scaled here by the screen
        // density.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DonutProgress, defStyleAttr, 0);
        max = a.getInt(R.styleable.DonutProgress_donut_max, 100);
        progress = a.getInt(R.styleable.DonutProgress_donut_progress, 0);
        text = a.getString(R.styleable.DonutProgress_donut_text);
        finishedPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_finished_color, Color.rgb(0x2E, 0x7D, 0x32)));
        unfinishedPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_unfinished_color, Color.rgb(0xE0, 0xE0, 0xE0)));
        // Both ring paints use this one width, so the two arcs line up.
        float stroke = a.getDimension(R.styleable.DonutProgress_donut_stroke_width, 8 * density);
        textPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_text_color, Color.rgb(0x21, 0x21, 0x21)));
        textPaint.setTextSize(a.getDimension(R.styleable.DonutProgress_donut_text_size, 16 * density));
        a.recycle();
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(stroke);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(stroke);
        // With centre alignment, the x given to drawText is the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** degrees of the filled arc: 360 * progress / max, within 0..360; none while max is 0 */
    float getProgressAngle() {
        // Guards the division below; a max of 0 or less shows an empty ring.
        if (max <= 0) {
            return 0f;
        }
        // Progress is clamped to 0..max first. Progress 3 of 10 gives 108 degrees, 15 of 10 gives
        // 360, and -2 gives 0.
        return 360f * Math.max(0, Math.min(progress, max)) / max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval, so insetting by half its width keeps the ring inside
        // the view.
        float inset = finishedPaint.getStrokeWidth() / 2f;
        // The oval follows the view's own width and height, so a view that is not square draws an
        // oval ring.
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = getProgressAngle();
        // Canvas angles run clockwise from 3 o'clock, so -90 is the top. The unfinished arc starts
        // where the finished one ends and covers the rest of the circle.
        canvas.drawArc(ring, -90f + sweep, 360f - sweep, false, unfinishedPaint);
        canvas.drawArc(ring, -90f, sweep, false, finishedPaint);
        if (text != null) {
            // Ascent is negative, so this puts the middle of the glyphs on the centre line. With
            // ascent -15 and descent 4, y is half the height plus 5.5.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
        }
    }
}
