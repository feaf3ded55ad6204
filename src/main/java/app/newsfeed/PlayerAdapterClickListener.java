/*
 * Click listener for the player list inside a feed card. A row tap forwards the player to the feed
 * listener. A tap on the follow button of a player not yet followed asks the listener to follow
 * that player, passing the card's row and the player's position. Logged-out users get a login
 * message instead.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class PlayerAdapterClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    public final NewsFeedAdapter owner;
    public final NewsFeedAdapter.NewsFeedViewHolder holder;

    public PlayerAdapterClickListener(NewsFeedAdapter owner, NewsFeedAdapter.NewsFeedViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        owner.listener.onPlayerClick((Player) adapter.getData().get(position));
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(
                    NewsFeedAdapter.getContext(owner),
                    NewsFeedAdapter.getContext(owner).getString(R.string.please_login_msg),
                    3, true);
        } else {
            Player player = (Player) adapter.getItem(position);
            // Taps on other child views, and on the follow button of a player already followed,
            // are ignored.
            if ((view.getId() == R.id.btnFollow) && (player.getIsFollow() == 0)) {
                // holder.getLayoutPosition() is the card's current row in the feed, and position
                // is the player's row within the card.
                owner.listener.onPlayerCardClick(20, player, holder.getLayoutPosition(), position);
            }
        }
    }
}
