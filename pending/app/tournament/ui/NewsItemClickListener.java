package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.tournament.TournamentNewsFragment;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;

public class NewsItemClickListener extends a_2 {
  public final TournamentNewsFragment fragment;

  public NewsItemClickListener(TournamentNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void e(g_2 baseItemAdapter, View view, int i) {
    Intent intent = new Intent(fragment.getActivity(), NewsDetailActivity.class);
    // The adapter's list is cast to ArrayList and the item to NewsFeed.News. Any other item type
    // throws ClassCastException.
    intent.putExtra("newsId", ((NewsFeed.News) ((ArrayList) baseItemAdapter.c()).get(i)).getNewsId());
    // The fragment's isAssociationNews flag is passed on unchanged.
    intent.putExtra("isAssociationNews", this.fragment.isAssociationNews);
    fragment.startActivity(intent);
    AppUtils.startActivityAnimation(fragment.getActivity(), true);
  }
}
