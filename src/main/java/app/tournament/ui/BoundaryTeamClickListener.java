/*
 * Handles taps on the boundary tracker's team list. A tap on a child view of a row shows that
 * team's logo full screen, and a tap on the row opens TeamDetailProfileActivity for that team with
 * the opening animation. Both handlers look up the Team by position in the adapter's current data.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.norvirex.tournament.BoundaryTrackerFragment;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class BoundaryTeamClickListener extends OnItemClickListener {
  public final BoundaryTrackerFragment fragment;

  public BoundaryTeamClickListener(BoundaryTrackerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemChildClick(BaseQuickAdapter baseItemAdapter, View view, int i) {
    AppUtils.showFullImage(fragment.getActivity(), ((Team) baseItemAdapter.getData().get(i)).getTeamLogoUrl());
  }

  @Override
  public void onSimpleItemClick(BaseQuickAdapter baseItemAdapter, View view, int i) {
    Intent intent =
        new Intent(fragment.getActivity(), TeamDetailProfileActivity.class);
    // The id goes out as a string extra, so team id 42 becomes "42".
    intent.putExtra("teamId", "" + ((Team) baseItemAdapter.getData().get(i)).getPk_teamID());
    fragment.startActivity(intent);
    AppUtils.startActivityAnimation(fragment.getActivity(), true);
  }
}
