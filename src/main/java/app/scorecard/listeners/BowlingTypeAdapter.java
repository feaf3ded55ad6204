/*
 * List adapter for bowling styles that keeps at most one row selected. A tap calls
 * toggleSelection, which stores the position and item and redraws every row. convert then shows
 * the two selection views only on the row whose layout position matches.
 */
package app.scorecard.listeners;

import android.content.Context;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.model.BowlingType;
import com.norvirex.fcl.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BowlingTypeAdapter extends BaseQuickAdapter<BowlingType, BaseViewHolder> {

    public Context context;
    public List<BowlingType> bowlingTypes;
    /**
     * -1 means no row is selected; any other value is a position in the data list.
     */
    public int selectedPosition = -1;//no selection by default
    public BowlingType selectedBowlingType;

    public BowlingTypeAdapter(Context context,
                              int layoutResourceId, List<BowlingType> data) {
        super(layoutResourceId, data);
        this.bowlingTypes = data;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BowlingType item) {
        baseViewHolder.setText(R.id.tvStyleName, item.getType());
        CircleImageView imageView=(CircleImageView) baseViewHolder.getView(R.id.ivPlayer);
        // Binding the selected row also refreshes selectedBowlingType, so the field follows
        // whatever item sits at that position.
        if (selectedPosition == baseViewHolder.getLayoutPosition()) {
            selectedBowlingType=item;
            baseViewHolder.setGone(R.id.cvSelectedBackground,true);
            baseViewHolder.setGone(R.id.imgSelected,true);

        }else{
            baseViewHolder.setGone(R.id.cvSelectedBackground,false);
            baseViewHolder.setGone(R.id.imgSelected,false);
        }
    }

    @Override
    public int getItemCount() {
        return bowlingTypes.size();
    }

    public void toggleSelection(int position) {
        // Example: with row 2 selected, tapping row 2 sets -1 and clears the item, while tapping
        // row 4 moves the selection to row 4.
        if (selectedPosition == position) {
            //Unselect if clicked on the same position
            selectedPosition = -1;
            selectedBowlingType=null;
        } else {
            selectedPosition = position;
            selectedBowlingType = (BowlingType) getData().get(position);
        }
        // A full refresh is needed because the row that was selected before must also be rebound
        // so its marks change.
        notifyDataSetChanged();
    }
}
