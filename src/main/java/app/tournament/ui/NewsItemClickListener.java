/*
 * Opens NewsDetailActivity for a tapped news row, passing the row's news id as "newsId" and the
 * fragment's isAssociationNews flag, then plays the shared opening animation.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.tournament.TournamentNewsFragment;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class NewsItemClickListener extends OnItemClickListener {
  public final TournamentNewsFragment fragment;

  public NewsItemClickListener(TournamentNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSimpleItemClick(BaseQuickAdapter baseItemAdapter, View view, int i) {
    Intent intent = new Intent(fragment.getActivity(), NewsDetailActivity.class);
    // The adapter data is cast to ArrayList and the item to NewsFeed.News, so the adapter must
    // hold items of that type.
    intent.putExtra("newsId", ((NewsFeed.News) ((ArrayList) baseItemAdapter.getData()).get(i)).getNewsId());
    intent.putExtra("isAssociationNews", this.fragment.isAssociationNews);
    fragment.startActivity(intent);
    AppUtils.startActivityAnimation(fragment.getActivity(), true);
  }
}
