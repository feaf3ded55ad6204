package app.common.widget;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item lines up with its start (Gravity.START) or end
 * (Gravity.END) edge; snapLastItem lets the last item snap too.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;
    private final boolean snapLastItem;
    private OrientationHelper horizontalHelper;

    public GravitySnapHelper(int gravity, boolean snapLastItem) {
        this.gravity = gravity;
        this.snapLastItem = snapLastItem;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = helper(layoutManager);
            out[0] = isEnd() ? helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding()
                    : helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = helper(layoutManager);
        int position = isEnd() ? linear.findLastVisibleItemPosition() : linear.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        boolean atListEdge = isEnd() ? linear.findFirstCompletelyVisibleItemPosition() == 0
                : linear.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
        if (atListEdge && !snapLastItem) {
            return null;
        }
        View child = layoutManager.findViewByPosition(position);
        if (child == null) {
            return null;
        }
        // the item more than half shown is the one to snap to, else its neighbour
        int visible = isEnd() ? helper.getTotalSpace() - helper.getDecoratedStart(child)
                : helper.getDecoratedEnd(child);
        if (visible >= helper.getDecoratedMeasurement(child) / 2 && visible > 0) {
            return child;
        }
        return layoutManager.findViewByPosition(isEnd() ? position - 1 : position + 1);
    }

    private boolean isEnd() {
        return gravity == Gravity.END;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
