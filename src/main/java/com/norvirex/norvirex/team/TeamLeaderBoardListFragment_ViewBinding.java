/*
 * Binds each view field of TeamLeaderBoardListFragment to its view in the inflated leaderboard
 * layout, and nulls those fields again on unbind. ButterKnife.bind in the fragment's onCreateView
 * builds this binding.
 */
package com.norvirex.norvirex.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

public class TeamLeaderBoardListFragment_ViewBinding implements Unbinder {
  public TeamLeaderBoardListFragment target;

  @UiThread
  public TeamLeaderBoardListFragment_ViewBinding(TeamLeaderBoardListFragment target, View source) {
    this.target = target;

    target.recyclerBatsmen = Utils.findRequiredViewAsType(source, R.id.rvLeaderBoard, "field 'recyclerBatsmen'", RecyclerView.class);
    // viewEmpty is looked up with findRequiredView and no type check, because the field is a plain
    // View. Every other lookup also checks the class, and any missing id throws
    // IllegalStateException.
    target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.spinnerFilter = Utils.findRequiredViewAsType(source, R.id.spinnerFilter, "field 'spinnerFilter'", Spinner.class);
    target.spinnerFilterTeam = Utils.findRequiredViewAsType(source, R.id.spinnerFilterTeam, "field 'spinnerFilterTeam'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws. Data fields such as
    // leaderList, adapter and the filter lists are left as they are.
    TeamLeaderBoardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBatsmen = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.progressBar = null;
    target.spinnerFilter = null;
    target.spinnerFilterTeam = null;
  }
}
