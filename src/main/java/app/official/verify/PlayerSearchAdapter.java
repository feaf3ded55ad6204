/*
 * List adapter for players with single selection. selectPosition toggles a selected index and
 * player, then redraws every row. convert binds the name, the photo or a placeholder, and ticks
 * only the row at the selected index.
 */
package app.official.verify;

import android.content.Context;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayerSearchAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {
    public Context context;
    public List<Player> players;
    /**
     * -1 means nothing is selected; selectPosition and convert keep selectedPlayer in step with
     * this index.
     */
    public int selectedPosition = -1;
    public Player selectedPlayer;
    public boolean showCheckBox;

    public PlayerSearchAdapter(Context context, int layoutResId, List<Player> data, boolean showCheckBox) {
        super(layoutResId, data);
        this.players = data;
        this.context = context;
        this.showCheckBox = showCheckBox;
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor rather than getData, so both must refer to the
        // same list.
        return players.size();
    }

    public void selectPosition(int position) {
        // Tapping the selected row again clears the selection: selecting 2 and then 2 again leaves
        // -1 and null.
        if (selectedPosition == position) {
            selectedPosition = -1;
            selectedPlayer = null;
        } else {
            selectedPosition = position;
            selectedPlayer = getData().get(position);
        }

        // Every row is redrawn so that the old row's tick clears along with the new row's.
        notifyDataSetChanged();

    }

    @Override
    public void convert(BaseViewHolder helper, Player item) {
        helper.setText(R.id.tvPlayerName, item.getName());
        helper.setGone(R.id.cbTick, showCheckBox);
        CircleImageView ivPlayer = (CircleImageView) helper.getView(R.id.ivPlayer);
        // isNullOrEmpty covers both a missing and an empty photo, so neither one reaches the image
        // loader.
        if (AppUtils.isNullOrEmpty(item.getPhoto())) {
            ivPlayer.setImageResource(R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(context, item.getPhoto(), ivPlayer, true, true, -1, false, null, "m", "user_profile/");
        }

        if (selectedPosition == helper.getLayoutPosition()) {
            // selectedPlayer is refreshed from the item being bound, so it follows whatever row
            // sits at that position.
            selectedPlayer = item;
            helper.setChecked(R.id.cbTick, true);
        } else {
            helper.setChecked(R.id.cbTick, false);
        }
    }
}
