/*
 * Binds MatchTeamActivity's views by id into its public fields and routes clicks on the insights
 * button to MatchTeamInsightsClickListener. unbind clears those fields and the listener again, and
 * may run only once.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.google.android.material.tabs.TabLayout;

import app.match.ui.MatchTeamInsightsClickListener;

public class MatchTeamActivity_ViewBinding implements Unbinder {
  public MatchTeamActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  public View insightsView;

  public MatchTeamActivity_ViewBinding(final MatchTeamActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing from the layout or
    // the view has the wrong type; the quoted text names the field in that message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerTeam, "field 'viewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tabLayoutScoreCard = Utils.findRequiredViewAsType(source, R.id.tabLayoutScoreBoard, "field 'tabLayoutScoreCard'", TabLayout.class);
    target.btnDonePlayingSquad = Utils.findRequiredViewAsType(source, R.id.btnDonePlayingSquad, "field 'btnDonePlayingSquad'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lnrBtm = Utils.findRequiredViewAsType(source, R.id.lnrBtm, "field 'lnrBtm'", LinearLayout.class);
    // One view serves as both the bound field and the click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, com.norvirex.fcl.R.id.btnViewInsights, "field 'btnViewInsights' and method 'openTeamInsights'");
    target.btnViewInsights = Utils.castView(view, com.norvirex.fcl.R.id.btnViewInsights, "field 'btnViewInsights'", TextView.class);
    insightsView = view;
    view.setOnClickListener(new MatchTeamInsightsClickListener(this, target));
  }

  @Override
  public void unbind() {
    MatchTeamActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressBar = null;
    target.tabLayoutScoreCard = null;
    target.btnDonePlayingSquad = null;
    target.toolbar = null;
    target.lnrBtm = null;
    target.btnViewInsights = null;

    insightsView.setOnClickListener(null);
    insightsView = null;
  }
}
