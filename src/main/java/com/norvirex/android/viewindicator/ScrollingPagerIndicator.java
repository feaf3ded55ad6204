/*
 * Draws a row of page dots for a ViewPager, or for a RecyclerView with a LinearLayoutManager. The
 * two attach methods register listeners that pass the item count and the current position to
 * update. update stores them and asks for a new layout and a redraw. onMeasure sizes the view from
 * the stored count, and onDraw picks the window of dots through firstVisible. Colours and dot size
 * come from the PagerIndicator style attributes and are fixed when the view is built.
 */
package com.norvirex.android.viewindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvirex.fcl.R;

/**
 * Page dots for a view pager or a horizontal list: at most VISIBLE_DOTS dots, the window of dots scrolling
 * with the current page so that it stays in view.
 */
public class ScrollingPagerIndicator extends View {
    static final int VISIBLE_DOTS = 5;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotColor;
    private final int selectedDotColor;
    private final float dotSize;
    private int count;
    private int current;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator);
        dotColor = a.getColor(R.styleable.PagerIndicator_dotColor, Color.rgb(0xBD, 0xBD, 0xBD));
        selectedDotColor = a.getColor(R.styleable.PagerIndicator_selectedDotColor, Color.rgb(0x16, 0x3E, 0x6C));
        // The default is 6 dp in pixels; for example, density 2 gives 12 px.
        dotSize = a.getDimension(R.styleable.PagerIndicator_dotSize, 6 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    public void attachToPager(final ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The count is read again on every page selection, so a change in adapter size
                // reaches the dots only when a page is next selected.
                update(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount(), position);
            }
        });
        // Sets the dots before the first swipe. A pager with no adapter counts as zero pages,
        // which draws no dots.
        update(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount(), pager.getCurrentItem());
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateFrom(recyclerView);
            }
        });
        // The data observer is registered only if an adapter is set when this is called. Scroll
        // events still read whatever adapter is current.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateFrom(recyclerView);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    updateFrom(recyclerView);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    updateFrom(recyclerView);
                }
            });
        }
        updateFrom(recyclerView);
    }

    private void updateFrom(RecyclerView recyclerView) {
        int total = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        int position = 0;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The first fully visible item counts as current. When no item is fully visible, for
            // example items wider than the list, the first partly visible one is used.
            position = manager.findFirstCompletelyVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                position = manager.findFirstVisibleItemPosition();
            }
        }
        // NO_POSITION (-1), as in an empty list, is clamped to page 0.
        update(total, Math.max(position, 0));
    }

    private void update(int count, int current) {
        this.count = count;
        this.current = current;
        // A layout is requested as well as a redraw because the measured width depends on count.
        requestLayout();
        invalidate();
    }

    /** the first page whose dot shows: the window of VISIBLE_DOTS keeps the current page inside, centred when it can */
    static int firstVisible(int count, int current) {
        if (count <= VISIBLE_DOTS) {
            return 0;
        }
        // Centres the current page where it can. For example, with count 10: current 7 gives first
        // 5, which count - VISIBLE_DOTS caps at 5, so pages 5 to 9 show. Current 1 gives -1,
        // raised to 0.
        int first = current - VISIBLE_DOTS / 2;
        return Math.max(0, Math.min(first, count - VISIBLE_DOTS));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = Math.min(count, VISIBLE_DOTS);
        // Each dot gets a cell twice dotSize wide. For example, 5 dots at 12 px make 120 px plus
        // padding, and resolveSize lets the parent's limits win.
        int width = (int) (dots * dotSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (dotSize * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int dots = Math.min(count, VISIBLE_DOTS);
        int first = firstVisible(count, current);
        float step = dotSize * 2;
        // x is the centre of the first dot: the row is centred in the view's width, and the first
        // centre sits half a cell (dotSize) in.
        float x = (getWidth() - dots * step) / 2f + dotSize;
        float y = getHeight() / 2f;
        for (int i = 0; i < dots; i++) {
            int page = first + i;
            // An end dot is drawn smaller when more pages lie beyond it, showing that the row
            // scrolls. For example, with count 10 and first 5, the first dot (page 5) is small and
            // the last dot (page 9) is full size.
            boolean edge = (i == 0 && page > 0) || (i == dots - 1 && page < count - 1);
            dotPaint.setColor(page == current ? selectedDotColor : dotColor);
            // The full radius is dotSize / 2, so a dot's diameter is dotSize inside a cell twice
            // that wide; edge dots use a third of dotSize.
            canvas.drawCircle(x + i * step, y, edge ? dotSize / 3f : dotSize / 2f, dotPaint);
        }
    }
}
