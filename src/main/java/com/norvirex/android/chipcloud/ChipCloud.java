/*
 * Holds one TextView child per item and keeps each chip's selected state in the view's own
 * isSelected flag, which paint sets together with the chip's colours. A tap reaches onClick, which
 * picks between selected, select and deselect by mode. select clears the other chips first in
 * SINGLE and REQUIRED. Every change is reported to the ChipListener and to the
 * ChipSelectionCallback, each only if it is set. onMeasure and onLayout share one wrapping rule: a
 * chip starts a new row when it would cross the right edge, unless it is the first chip of its
 * row.
 */
package com.norvirex.android.chipcloud;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.common.listener.ChipSelectionCallback;

import java.util.List;

/**
 * Chips (rounded labels) laid out in rows that wrap. Tapping a chip selects or deselects it by the mode:
 * MULTI toggles it alone, SINGLE selects it and deselects the one before (tapping the selected one
 * deselects it), REQUIRED is SINGLE whose selected chip stays selected, NONE keeps no selection and only
 * reports the tap as a selection. Each change is told to the chip listener, by the chip's index.
 */
public class ChipCloud extends ViewGroup implements View.OnClickListener {

    public enum Mode {
        MULTI, SINGLE, REQUIRED, NONE
    }

    /**
     * Not final: setMode can change it while chips are selected, and the new mode applies from the
     * next tap or setSelectedChip.
     */
    private Mode mode;
    private final int selectedColor;
    private final int selectedFontColor;
    private final int deselectedColor;
    private final int deselectedFontColor;
    private final int gap;
    private ChipListener chipListener;
    private ChipSelectionCallback selectionCallback;

    public ChipCloud(Context context) {
        this(context, null);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChipCloud);
        // selectMode is an index into Mode.values(): 0 is MULTI (the default), 1 SINGLE, 2
        // REQUIRED, 3 NONE.
        mode = Mode.values()[a.getInt(R.styleable.ChipCloud_selectMode, 0)];
        selectedColor = a.getColor(R.styleable.ChipCloud_selectedColor, Color.rgb(0x16, 0x3E, 0x6C));
        selectedFontColor = a.getColor(R.styleable.ChipCloud_selectedFontColor, Color.WHITE);
        deselectedColor = a.getColor(R.styleable.ChipCloud_deselectedColor, Color.rgb(0xE0, 0xE0, 0xE0));
        deselectedFontColor = a.getColor(R.styleable.ChipCloud_deselectedFontColor, Color.rgb(0x21, 0x21, 0x21));
        // recycle hands the TypedArray back to the framework, so it must not be read after this
        // line.
        a.recycle();
        // The gap is 8dp in pixels. It also sizes the chips: 12dp side padding, 4dp top and bottom
        // padding, and a 16dp corner radius.
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setChipListener(ChipListener listener) {
        this.chipListener = listener;
    }

    /**
     * Same method name but a separate field, so a ChipListener and a ChipSelectionCallback can
     * both be set, and both hear every change.
     */
    public void setChipListener(ChipSelectionCallback callback) {
        this.selectionCallback = callback;
    }

    /** shows one chip per item, labelled by its text (toString), in place of the chips before; none selected */
    public void addChips(List<?> items) {
        // Only the callback is told the selection was cleared, and only when some chip was
        // selected before the swap. ChipListener gets no message for it.
        boolean hadSelection = false;
        for (int i = 0; i < getChildCount(); i++) {
            hadSelection |= getChildAt(i).isSelected();
        }
        removeAllViews();
        if (hadSelection && selectionCallback != null) {
            selectionCallback.onSelectionCleared();
        }
        // A null list leaves the cloud empty after the clear.
        if (items == null) {
            return;
        }
        int padH = gap + gap / 2;
        for (Object item : items) {
            TextView chip = new TextView(getContext());
            chip.setText(String.valueOf(item));
            chip.setPadding(padH, gap / 2, padH, gap / 2);
            // a chip is a tap, so it is at least 48dp high
            chip.setMinHeight(Math.round(48 * getResources().getDisplayMetrics().density));
            chip.setGravity(android.view.Gravity.CENTER_VERTICAL);
            chip.setOnClickListener(this);
            addView(chip);
            // Painting after addView gives each new chip its deselected colours and clears its
            // selected flag.
            paint(chip, false);
        }
    }

    /** selects the chip at index as a tap on it would select it (an index out of range is ignored) */
    public void setSelectedChip(int index) {
        // A chip that is already selected is skipped, so listeners are not told twice. In NONE
        // mode select reports the chip without painting it.
        if (index < 0 || index >= getChildCount() || getChildAt(index).isSelected()) {
            return;
        }
        select(index);
    }

    boolean isChipSelected(int index) {
        return getChildAt(index).isSelected();
    }

    @Override
    public void onClick(View v) {
        // Only this cloud's own children are handled. Any other view gives -1 and is ignored.
        int index = indexOfChild(v);
        if (index < 0) {
            return;
        }
        // NONE reports every tap as a selection and paints nothing. In other modes a tap on a
        // selected chip deselects it, except in REQUIRED, where the tap does nothing.
        if (mode == Mode.NONE) {
            selected(index);
        } else if (v.isSelected()) {
            if (mode != Mode.REQUIRED) {
                deselect(index);
            }
        } else {
            select(index);
        }
    }

    private void select(int index) {
        // The other chips are deselected first, so listeners hear the old chip's deselection
        // before the new selection.
        if (mode == Mode.SINGLE || mode == Mode.REQUIRED) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != index && getChildAt(i).isSelected()) {
                    deselect(i);
                }
            }
        }
        if (mode != Mode.NONE) {
            paint((TextView) getChildAt(index), true);
        }
        selected(index);
    }

    private void deselect(int index) {
        paint((TextView) getChildAt(index), false);
        if (chipListener != null) {
            chipListener.chipDeselected(index);
        }
        if (selectionCallback != null) {
            selectionCallback.onChipDeselected(index);
        }
    }

    private void selected(int index) {
        if (chipListener != null) {
            chipListener.chipSelected(index);
        }
        if (selectionCallback != null) {
            selectionCallback.onChipSelected(index);
        }
    }

    private void paint(TextView chip, boolean selected) {
        chip.setSelected(selected);
        GradientDrawable background = new GradientDrawable();
        // A new GradientDrawable is made on each paint, so chips never share one background
        // object.
        background.setCornerRadius(gap * 2);
        background.setColor(selected ? selectedColor : deselectedColor);
        chip.setBackground(background);
        chip.setTextColor(selected ? selectedFontColor : deselectedFontColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width puts every chip on one unbounded row. Otherwise the row width is
        // the given size minus horizontal padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each chip may be at most the row width wide, and its height is its own.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test puts a chip wider than the row on a row of its own instead of first
            // opening an empty row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            // Example at a 300px row with an 8px gap and chips 100, 120 and 90 wide: x becomes
            // 108, then 236. The third chip would end at 326, so it wraps. widest stays 228.
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is added here, because the loop adds a row's height only when the
        // next row opens.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This is the same break rule as onMeasure, counted from the left padding, so the rows
            // break at the same chips.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                y += rowHeight + gap;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
