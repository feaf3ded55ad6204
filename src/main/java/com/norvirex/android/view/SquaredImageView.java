/*
 * An image view made as tall as it is wide, for square tiles such as grid cells.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view as tall as it is wide. */
public class SquaredImageView extends AppCompatImageView {
    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure runs first, so the width follows the parent's spec and the image.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored and the height copies the width: 300 wide measures as
        // 300x300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
