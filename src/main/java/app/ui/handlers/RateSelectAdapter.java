/*
 * Keeps one selected row index and redraws every row whenever it changes, so the old highlight
 * clears in the same pass that draws the new one.
 */
package app.ui.handlers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.fcl.R;

import java.util.List;

/**
 * One button per rating value of the rate-the-app dialog; the selected one is drawn filled.
 * -1 selects none.
 */
public class RateSelectAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public Context context;
    public int selectedPosition = -1;

    public RateSelectAdapter(Context context, int layoutResId, List<Integer> ratings) {
        super(layoutResId, ratings);
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws all rows rather than only the old and new ones, and passing -1 leaves every row
     * gray.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, Integer rating) {
        // Compares the holder's adapter position, not the rating value, so selectedPosition is a
        // list index: with ratings 1, 2, 3 and no header rows, position 1 highlights the button
        // showing 2.
        boolean selected = holder.getAdapterPosition() == selectedPosition;
        holder.setText(R.id.tvRating, String.valueOf(rating));
        holder.setBackgroundRes(R.id.tvRating, selected ? R.drawable.round_corner_green_fill : R.drawable.round_corner_gray_fill);
        holder.setTextColor(R.id.tvRating, ContextCompat.getColor(context, selected ? R.color.white : R.color.gray_sub_title));
    }
}
