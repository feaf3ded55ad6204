/*
 * Draws the image clipped to a circle as big as the view's smaller side allows. The circle is
 * filled with the fill colour first, then the image is drawn inside it, then a ring of the border
 * colour is stroked round it. Border width and both colours come from XML attributes and can be
 * changed later through the setters, each of which redraws the view.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.norvirex.fcl.R;

/**
 * An image shown in a circle: the circle is filled with the fill colour, the image is clipped to it and a
 * ring of the border colour and width is drawn round it.
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Style defaults come from defStyleAttr; no default style resource is given.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        // With a width of 0 no ring is drawn, and the fill and clip use the full radius.
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK));
        fillPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /** border width in pixels */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColorResource(int colorRes) {
        borderPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setFillColorResource(int colorRes) {
        fillPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle fits the smaller side, so in a 100x80 view it is centred with radius 40.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Before layout the size is 0; nothing is drawn then.
        if (radius <= 0) {
            return;
        }
        // The fill and clip stop inside the ring, so the image never shows under the border.
        canvas.drawCircle(cx, cy, radius - borderWidth, fillPaint);
        // The clip must be undone before the ring is drawn, or the ring outside the clip would be
        // cut away.
        int save = canvas.save();
        // The one Path is reused on every draw, so the previous circle is cleared first.
        clip.reset();
        clip.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its circle, so half the width in keeps it inside the view.
            // With radius 40 and border 4 the circle is at 38 and the stroke covers 36..40,
            // meeting the clip edge.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
