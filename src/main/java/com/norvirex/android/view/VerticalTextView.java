/*
 * Shows its text turned a quarter turn left so it reads from bottom to top. The text is laid out
 * as a normal text view with the two sides swapped, then drawn rotated. It extends the kit's
 * TextView, so customFont works here too.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

/** A text view turned a quarter left, read from bottom to top (a chart's y-axis title). */
public class VerticalTextView extends TextView {
    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is passed as the width, so lines are broken to fit the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The measured sizes are swapped back, so a 200x40 text layout gives a 40x200 view.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // super.onDraw is not called, so the paint's colour and state are set here as it would set
        // them.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        canvas.save();
        // Moving to the bottom-left corner before turning -90 degrees makes the text's x axis
        // point up the view.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        // Padding is applied in the turned frame, so the layout's left padding lies along the
        // bottom edge.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
