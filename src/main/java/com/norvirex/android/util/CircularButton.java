/*
 * Paints two concentric discs and then lets the image view draw its drawable over them. The shadow
 * disc fills the shorter side, and the button disc is inset by ring, so the shadow shows as a rim.
 * The colours come from attributes, and the two setters can change them later and repaint at once.
 */
package com.norvirex.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvirex.fcl.R;

/** A round image button: a disc of the button colour ringed by the shadow colour, its icon on top. */
public class CircularButton extends AppCompatImageView {
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float ring;

    public CircularButton(Context context) {
        this(context, null);
    }

    public CircularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularButton);
        buttonPaint.setColor(a.getColor(R.styleable.CircularButton_cb_color, Color.WHITE));
        shadowPaint.setColor(a.getColor(R.styleable.CircularButton_cb_shadow_color, Color.BLACK));
        a.recycle();
        // The rim is 2dp in pixels, for example 6px at density 3.
        ring = 2 * getResources().getDisplayMetrics().density;
        // CENTER_INSIDE keeps the icon within the view's bounds without scaling it up.
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);
    }

    public void setButtonColor(int color) {
        buttonPaint.setColor(color);
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Uses the shorter side so the disc fits a view that is not square. At 100x80 the radius
        // is 40, and the button disc has radius 40 - ring.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(cx, cy, radius, shadowPaint);
        canvas.drawCircle(cx, cy, radius - ring, buttonPaint);
        // Called last so the icon lies above both discs.
        super.onDraw(canvas);
    }
}
