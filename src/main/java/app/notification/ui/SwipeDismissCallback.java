/*
 * Plugs into an ItemTouchHelper so a swipe slides only a row's card_view while the rest of the row
 * stays in place, then hands the finished swipe and its adapter position to the listener.
 * Selection uses view_background, so holders need that child as well. Drag moves report success
 * but only start when drag directions are given.
 */
package app.notification.ui;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Swipe handling for notification rows. Holders must be BaseViewHolder with a card_view child, because only
 * that foreground view is passed to the draw and clear calls. Finished swipes go to SwipeListener.
 */
public class SwipeDismissCallback extends androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback {

    public SwipeListener callback;

    /**
     * Both arguments are ItemTouchHelper direction bit flags; NotificationListCallback passes 0
     * and 4, meaning no drag and left swipes only.
     */
    public SwipeDismissCallback(final int dragDirs, final int swipeDirs, final SwipeListener callback) {
        super(dragDirs, swipeDirs);
        this.callback = callback;
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
        return true;
    }

    /**
     * viewHolder is null when a swipe or drag ends, so only a new selection is passed on.
     */
    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
        if (viewHolder != null) {
            final View itemView = ((BaseViewHolder) viewHolder).getView(R.id.view_background);
            androidx.recyclerview.widget.ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(itemView);
        }
    }

    @Override
    public void onChildDrawOver(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        final View foreground = ((BaseViewHolder) viewHolder).getView(R.id.card_view);
        androidx.recyclerview.widget.ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Resets card_view after a swipe ends or is cancelled; any exception, such as a holder without
     * card_view, is printed and ignored.
     */
    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        try {
            final View foreground = ((BaseViewHolder) viewHolder).getView(R.id.card_view);
            androidx.recyclerview.widget.ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foreground);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is read here, at swipe time, and passed along with the direction flag.
     */
    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        this.callback.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    /**
     * The default helper moves only card_view by dX, so the rest of the row keeps its place;
     * errors here are printed, not thrown.
     */
    @Override
    public void onChildDraw(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        final View foreground = ((BaseViewHolder) viewHolder).getView(R.id.card_view);
        try {
            androidx.recyclerview.widget.ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int convertToAbsoluteDirection(final int flags, final int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * position is the adapter position read at swipe time; it can be RecyclerView.NO_POSITION (-1) if
     * the row is no longer bound.
     */
    public interface SwipeListener {
        void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction, final int position);
    }
}
