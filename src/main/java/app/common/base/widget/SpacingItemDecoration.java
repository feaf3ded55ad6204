package app.common.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a list the same offsets (pixels, negative ones make items overlap); the item
 * drawn at the list's right end (the last of itemCount items, or the first in a reversed layout)
 * keeps no right offset.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int itemCount;

    public SpacingItemDecoration(int left, int top, int right, int bottom, int itemCount) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean reversed = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getReverseLayout();
        outRect.set(left, top, position == (reversed ? 0 : itemCount - 1) ? 0 : right, bottom);
    }
}
