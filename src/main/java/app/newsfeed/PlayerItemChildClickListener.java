/*
 * Handles taps inside a suggested-players row of the news feed and passes them, with the feed
 * row's layout position, to the owning NewsFeedAdapter's listener. Child-button taps are refused
 * with a toast for logged-out users. Plain item taps open one player or, from the eleventh item
 * on, hand over the whole list.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class PlayerItemChildClickListener extends OnItemClickListener {
    public final NewsFeedAdapter owner;
    public final NewsFeedAdapter.NewsFeedViewHolder holder;

    public PlayerItemChildClickListener(final NewsFeedAdapter owner, final NewsFeedAdapter.NewsFeedViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(NewsFeedAdapter.getContext(owner), NewsFeedAdapter.getContext(owner).getString(R.string.please_login_msg), 3, true);
            return;
        }

        // The adapter must be a SuggestedPlayerAdapter or this cast throws; position indexes the
        // player list, while holder.getLayoutPosition() is the feed row.
        final SuggestedPlayerAdapter playerAdapter = (SuggestedPlayerAdapter) adapter;
        final Player player = playerAdapter.getItem(position);
        // A follow tap on a player whose getIsFollow() is not 0 does nothing.
        if (view.getId() == R.id.btnFollow && player.getIsFollow() == 0)
            owner.listener.onPlayerCardClick(10, player, holder.getLayoutPosition(), position);
        else if (view.getId() == R.id.btnRemove)
            owner.listener.onPlayerFollowClick(10, player, holder.getLayoutPosition(), position);
    }

    @Override
    public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        final SuggestedPlayerAdapter playerAdapter = (SuggestedPlayerAdapter) adapter;
        // Positions 0 to 9 open that player; position 10 and above pass every player from the
        // adapter.
        if (position < 10) {
            final Player player = (Player) adapter.getData().get(position);
            owner.listener.onPlayerClick(player);
        } else {
            Logger.d("MORE CLICK");
            owner.listener.onPlayersSelected((ArrayList) playerAdapter.getPlayers());
        }
    }
}
