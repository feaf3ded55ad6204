/*
 * Connects a TeamStatsFragment to views under a root view: the constructor stores four looked-up
 * views in the fragment's fields and gives the insights button a click listener built from this
 * binding and the fragment, and unbind undoes this exactly once.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.award.listeners.TeamStatsInsightsClickListener;

public class TeamStatsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  public TeamStatsFragment target;

  public View viewInsightsButton;

  public TeamStatsFragment_ViewBinding(final TeamStatsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerBatsmen = Utils.findRequiredViewAsType(source, R.id.rvStates, "field 'recyclerBatsmen'", RecyclerView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lnrBtm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnrBtm'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btn_ViewInsights, "field 'btnLogin' and method 'showPlayerInsights'");
    target.btnLogin = Utils.castView(view, com.norvirex.norvirex.R.id.btn_ViewInsights, "field 'btnLogin'", TextView.class);
    // Kept here as well as in target.btnLogin, because unbind nulls the fragment's field before it
    // detaches this listener.
    viewInsightsButton = view;
    view.setOnClickListener(new TeamStatsInsightsClickListener(this, target));
  }

  @Override
  public void unbind() {
    TeamStatsFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBatsmen = null;
    target.txt_error = null;
    target.progressBar = null;
    target.lnrBtm = null;
    target.btnLogin = null;

    viewInsightsButton.setOnClickListener(null);
    viewInsightsButton = null;
  }
}
