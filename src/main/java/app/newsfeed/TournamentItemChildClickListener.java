package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class TournamentItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
  public final NewsFeedAdapter fragment;
  public final NewsFeedAdapter.NewsFeedViewHolder listener;

  public TournamentItemChildClickListener(NewsFeedAdapter fragment,
      NewsFeedAdapter.NewsFeedViewHolder listener) {
    this.fragment = fragment;
    this.listener = listener;
  }

  @Override
  public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    // Logged-out users get the login prompt for any child click, and nothing else runs.
    if (NorviRex.getInstance().isLoggedOut()) {
      AppUtils.showMessage(NewsFeedAdapter.getContext(this.fragment), NewsFeedAdapter.getContext(this.fragment).getString(R.string.please_login_msg), 3, true);
    } else {
      TournamentModel tournament = (TournamentModel)adapter.getData().get(position);
      // Only the follow button reaches the callback, with the outer row position and the inner
      // index.
      if (view.getId() == R.id.btnFollow) {
        this.fragment.listener.onTournamentCardClick(tournament, this.listener.getLayoutPosition(), position);
      }

    }
  }

  @Override
  public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    // Item taps open the tournament without the logged-out check.
    this.fragment.listener.onTournamentClick((TournamentModel)adapter.getData().get(position));
  }
}
