package app.common.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a list the same offsets (pixels, negative ones make items overlap); the last
 * of itemCount items keeps no right offset.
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
        outRect.set(left, top, position == itemCount - 1 ? 0 : right, bottom);
    }
}
