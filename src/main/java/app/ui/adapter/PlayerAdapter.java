/*
 * Binds player cards showing a name and a photo, with a follow button and pro tag only when
 * showProTag is set. getItemCount caps the list, so at most nine cards are shown even when more
 * players are supplied.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;

import java.util.List;

public class PlayerAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

    public List<Player> players;
    public int itemWidth;
    public int selectedPosition = -1;
    public Context context;
    public boolean showProTag;

    public PlayerAdapter(int layoutId, Context context, List<Player> playerList, boolean showProTag) {
        super(layoutId, playerList);
        this.players = playerList;
        this.context = context;
        this.showProTag = showProTag;

        itemWidth = (context.getResources().getDisplayMetrics().widthPixels * 30) / 100;
    }

    @Override
    public int getItemCount() {
        // Lists of up to nine players show in full, and ten or more are cut to nine; for example,
        // 12 players gives 9.
        return super.getItemCount() < 10 ? super.getItemCount() : 9;
    }

    @Override
    public void convert(BaseViewHolder helper, Player players) {
        CardView cardView = helper.getView(R.id.card_view);
        helper.setText(R.id.tvName, players.getName());
        ImageView imgPlayer = helper.getView(R.id.ivPlayer);
        if (players.getPhoto() == null) {
            imgPlayer.setImageResource(R.drawable.default_player);
        } else {
            AppUtils.loadImage(context, players.getPhoto(), imgPlayer, false, false, -1, false, null, "m", "user_profile/");
        }

        if (showProTag) {
            // Registers the follow button with the adapter's child-click handling, so taps reach
            // the listener set on the adapter.
            helper.addOnClickListener(R.id.btnFollow);
            if (players.getIsPlayerPro() == 1) {
                helper.setGone(R.id.ivProTag, true);
            } else {
                helper.setGone(R.id.ivProTag, false);
            }
        } else {
            // ivProTag is not touched in this branch; because showProTag is fixed at construction,
            // every bind in one adapter takes the same branch.
            helper.getView(R.id.btnFollow).setVisibility(View.GONE);
        }
    }
}
