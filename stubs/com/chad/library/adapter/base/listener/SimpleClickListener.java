// Replacement for the adapter library's touch-based click listener: finds the tapped row and child view of a RecyclerView and dispatches item / child clicks.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new TapListener());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Unlike the library's listener, no view is set pressed while a finger is down; taps and long
     * presses are only dispatched.
     */
    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            dispatch(e, false);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(row);
        if (!(viewHolder instanceof BaseViewHolder)) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.LOADING_VIEW || type == BaseQuickAdapter.EMPTY_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        position -= adapter.getHeaderLayoutCount();
        Set<Integer> childIds = longPress ? holder.getItemChildLongClickViewIds() : holder.getChildClickViewIds();
        for (Integer id : childIds) {
            View child = row.findViewById(id);
            if (child != null && child.getVisibility() == View.VISIBLE && inside(child, e)) {
                if (longPress) {
                    onItemChildLongClick(adapter, child, position);
                } else {
                    onItemChildClick(adapter, child, position);
                }
                return;
            }
        }
        if (longPress) {
            onItemLongClick(adapter, row, position);
        } else {
            onItemClick(adapter, row, position);
        }
    }

    /** Whether the event's point (RecyclerView coordinates) falls on the view. */
    private boolean inside(View view, MotionEvent e) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        recyclerView.offsetDescendantRectToMyCoords(view, rect);
        return rect.contains((int) e.getX(), (int) e.getY());
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
