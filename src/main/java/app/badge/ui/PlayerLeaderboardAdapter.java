/*
 * Fills leaderboard rows with each player's badge total, name, pro tag and photo. The base quick
 * adapter calls convert once for each bound row, passing its holder and player.
 */
package app.badge.ui;

import android.content.Context;

import com.norvirex.android.util.AppUtils;

import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayerLeaderboardAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

    public List<Player> players;
    public Context context;

    public PlayerLeaderboardAdapter(Context context, List<Player> players) {
        super(R.layout.raw_player_leaderboard, players);
        this.players = players;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Player player) {
        helper.setText(R.id.tvCount, String.valueOf(player.getTotalBadgeValues()));
        helper.setText(R.id.tvName, player.getName());
        // setGone shows the tag when the flag is 1 and hides it for any other value.
        helper.setGone(R.id.ivProTag, player.getIsPlayerPro() == 1);
        SquaredImageView ivPlayer = helper.getView(R.id.ivPlayer);
        if (AppUtils.isEmptyString(player.getPhoto())) {
            // With no photo, an empty path is passed, with default_player in the argument that the
            // photo call sets to -1.
            AppUtils.loadImage(mContext, "", ivPlayer, true, true, R.drawable.default_player, false, null, "", "");
        } else {
            AppUtils.loadImage(mContext, player.getPhoto(), ivPlayer, true, true, -1, false, null, "m", "user_profile/");
        }
    }
}
