/*
 * Draws one dot per page of the adapter on a bound ViewPager and repaints on page and data
 * changes. Until setViewPager is called, count() is 0: onMeasure then sizes the view to the
 * padding plus one dot slot of height, and onDraw draws nothing. The page listener just
 * invalidates, because a new selection does not change the dot count. The data observer also
 * requests layout, because the measured width depends on the count.
 */
package com.norvirex.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvirex.fcl.R;

/** A row of dots under a view pager, one per page, the current page's dot in the selected colour. */
public class CircleIndicator extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotColor;
    private final int selectedDotColor;
    /**
     * Used both as the slot unit and as the dot's diameter. Each dot gets a 2*dotSize slot and is
     * drawn with radius dotSize/2.
     */
    private final float dotSize;
    private ViewPager viewPager;
    /**
     * Held apart from viewPager so the adapter that was observed can still be unregistered after
     * the pager's adapter has been swapped.
     */
    private PagerAdapter observedAdapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The page count may have changed, so the width is measured again before the redraw.
            requestLayout();
            invalidate();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator);
        dotColor = a.getColor(R.styleable.PagerIndicator_dotColor, Color.rgb(0xBD, 0xBD, 0xBD));
        selectedDotColor = a.getColor(R.styleable.PagerIndicator_selectedDotColor, Color.rgb(0x16, 0x3E, 0x6C));
        // The default is 8dp in pixels, for example 16px at density 2.0.
        dotSize = a.getDimension(R.styleable.PagerIndicator_dotSize, 8 * getResources().getDisplayMetrics().density);
        // The TypedArray must be recycled once its values have been read.
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Detaching from the previous pager first stops page events from two pagers driving
            // one row.
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        // The argument must be non-null, because it is dereferenced here.
        viewPager.addOnPageChangeListener(pageListener);
        // a rebound row hands the same pager again: its adapter is observed once
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(observer);
        }
        // Only the adapter present at this moment is observed. An adapter set on the pager later
        // is picked up only by another setViewPager call.
        observedAdapter = viewPager.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(observer);
        }
        requestLayout();
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 5 pages at dotSize 16 with no padding, this asks for width 160 and height 32.
        // resolveSize may then clamp or replace them according to the parent's spec.
        int width = (int) (count() * dotSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (dotSize * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        float step = dotSize * 2;
        // Centres the row of slots. With width 200, 5 dots and size 16: (200 - 160) / 2 + 16 = 36,
        // and the next centres are 68, 100, 132 and 164.
        float x = (getWidth() - count * step) / 2f + dotSize;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == current ? selectedDotColor : dotColor);
            canvas.drawCircle(x + i * step, y, dotSize / 2f, dotPaint);
        }
    }
}
