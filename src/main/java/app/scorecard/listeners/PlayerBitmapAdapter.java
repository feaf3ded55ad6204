/*
 * Lists player bitmaps in a RecyclerView and tracks at most one selected item, shown by a tick
 * checkbox. selectPosition toggles the choice and redraws every row, and convert then ticks only
 * the row whose layout position matches. A null bitmap shows a placeholder image.
 */
package app.scorecard.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norvirex.fcl.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PlayerBitmapAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
    public List<Bitmap> bitmaps;
    public Bitmap selectedBitmap;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public Context context;

    public PlayerBitmapAdapter(Context context, int layout, List<Bitmap> data) {
        super(layout, data);
        this.bitmaps = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.bitmaps.size();
    }

    public void selectPosition(int i) {
        // Selecting the position that is already selected clears the selection: selecting 2 twice
        // leaves position -1 and no bitmap.
        if (selectedPosition == i) {
            selectedPosition = -1;
            selectedBitmap = null;
        } else {
            selectedPosition = i;
            selectedBitmap = getData().get(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, Bitmap item) {
        //if not added any player show player place holder
        ImageView imgView = (ImageView) helper.getView(R.id.ivPlayer);
        if (item == null) {
            imgView.setImageResource(R.drawable.ic_placeholder_player);
        } else {
            imgView.setImageBitmap(item);
        }

        if (selectedPosition == helper.getLayoutPosition()) {
            // The bitmap of the ticked row is recorded again each time that row is bound.
            selectedBitmap = item;
            helper.setChecked(R.id.cbTick, true);
        } else {
            helper.setChecked(R.id.cbTick, false);
        }
    }
}
