/*
 * Handles taps inside a nested tournament list in the news feed. A plain tap on a row passes that
 * tournament to the feed listener. A tap on a child view first requires a signed-in user and shows
 * a login prompt otherwise. After that, only a tap on the follow button is passed on.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class TournamentItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
  public final NewsFeedAdapter owner;
  public final NewsFeedAdapter.NewsFeedViewHolder holder;

  public TournamentItemChildClickListener(NewsFeedAdapter owner,
      NewsFeedAdapter.NewsFeedViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  @Override
  public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    if (NorviRex.getInstance().isLoggedOut()) {
      AppUtils.showMessage(NewsFeedAdapter.getContext(this.owner), NewsFeedAdapter.getContext(this.owner).getString(R.string.please_login_msg), 3, true);
    } else {
      TournamentModel tournament = (TournamentModel)adapter.getData().get(position);
      if (view.getId() == R.id.btnFollow) {
        // Two positions are sent: the holder's layout position locates the outer feed row, and
        // position locates the tournament inside the nested list.
        this.owner.listener.onTournamentCardClick(tournament, this.holder.getLayoutPosition(), position);
      }

    }
  }

  @Override
  public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    this.owner.listener.onTournamentClick((TournamentModel)adapter.getData().get(position));
  }
}
