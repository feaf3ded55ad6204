/*
 * Copies views from an inflated leaderboard layout into fields of LeaderBoardListFragment, and
 * later clears them. The constructor looks up each id under the source view and assigns it to the
 * target, and unbind nulls the same fields. Ids come from two R classes, the fragment's own
 * package and com.norvirex.fcl, so the layout must contain both sets. Build one binding per view,
 * then call unbind once.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

public class LeaderBoardListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  public LeaderBoardListFragment target;

  public LeaderBoardListFragment_ViewBinding(LeaderBoardListFragment target, View source) {
    this.target = target;

    // The field named recyclerBatsmen is bound to the rvLeaderBoard id. The quoted text only
    // labels the error that ButterKnife throws if the view is missing or of the wrong type.
    target.recyclerBatsmen = Utils.findRequiredViewAsType(source, R.id.rvLeaderBoard, "field 'recyclerBatsmen'", RecyclerView.class);
    target.tvMvpCalculation = Utils.findRequiredViewAsType(source, R.id.tvMvpCalculation, "field 'tvMvpCalculation'", TextView.class);
    // This is looked up without a type, so any View subclass is accepted for the empty-state
    // container.
    target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.spinnerFilter = Utils.findRequiredViewAsType(source, R.id.spinnerFilter, "field 'spinnerFilter'", Spinner.class);
    target.spinnerFilterTeam = Utils.findRequiredViewAsType(source, R.id.spinnerFilterTeam, "field 'spinnerFilterTeam'", Spinner.class);
    target.spinnerFilterTournament = Utils.findRequiredViewAsType(source, R.id.spinnerFilterTournament, "field 'spinnerFilterTournament'", Spinner.class);
  }

  @Override
  public void unbind() {
    LeaderBoardListFragment target = this.target;
    // A second unbind fails here instead of silently writing nulls into a fragment that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before the fields are cleared, so even a partly finished
    // unbind counts as cleared.
    this.target = null;

    target.recyclerBatsmen = null;
    target.tvMvpCalculation = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.progressBar = null;
    target.spinnerFilter = null;
    target.spinnerFilterTeam = null;
    target.spinnerFilterTournament = null;
  }
}
