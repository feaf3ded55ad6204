/*
 * Wires the standings fragment's views and clicks for ButterKnife. The constructor looks up each
 * view by id in the inflated source and assigns it to the fragment's public field. On five of
 * those views it also sets a click listener built from this binding and the fragment. Those five
 * views are kept in fields so unbind can detach the listeners later. unbind may run only once: it
 * clears the target reference first, then nulls every bound fragment field and removes and drops
 * each listener.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import app.tournament.ui.StandingsAddTeamsClickListener;
import app.tournament.ui.StandingsSettingsClickListener;
import app.tournament.ui.StandingsMatchesClickListener;
import app.tournament.ui.StandingsSettingsButtonListener;
import app.tournament.ui.StandingsMatchesIconClickListener;

public class StandingsFragment_ViewBinding implements Unbinder {
  public StandingsFragment target;

  public View addTeamsView;

  public View settingsView;

  public View matchesView;

  public View settingsIconView;

  public View matchesIconView;

  /**
   * Each findRequired lookup throws when its id is missing from source; the quoted text names the
   * field or method the view was needed for and appears in that error.
   */
  public StandingsFragment_ViewBinding(final StandingsFragment target, View source) {
    this.target = target;

    // Reused as a scratch variable for each view that both fills a field and takes a click
    // listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvStandings, "field 'recyclerView'", RecyclerView.class);
    target.tvNrrCalculation = Utils.findRequiredViewAsType(source, R.id.tvNrrCalculation, "field 'tvNrrCalculation'", TextView.class);
    target.layNrrKink = Utils.findRequiredViewAsType(source, R.id.layNrrKink, "field 'layNrrKink'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.viewStandingEmpty = Utils.findRequiredView(source, R.id.viewStandingEmpty, "field 'viewStandingEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
    // btnAction is looked up untyped and then cast, because the same view object is also kept in
    // addTeamsView for its listener.
    view = Utils.findRequiredView(source, com.norvirex.fcl.R.id.btnAction, "field 'btnAction' and method 'addTeams'");
    target.btnAction = Utils.castView(view, com.norvirex.fcl.R.id.btnAction, "field 'btnAction'", Button.class);
    addTeamsView = view;
    view.setOnClickListener(new StandingsAddTeamsClickListener(this,target));

    target.tvDetailOne = Utils.findRequiredViewAsType(source, R.id.tvDetailOne, "field 'tvDetailOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvActionOne, "field 'tvActionOne' and method 'gotoTournamentSettings'");
    target.tvActionOne = Utils.castView(view, R.id.tvActionOne, "field 'tvActionOne'", TextView.class);
    settingsView = view;
    view.setOnClickListener(new StandingsSettingsClickListener(this,target));
    target.tvDetailTwo = Utils.findRequiredViewAsType(source, R.id.tvDetailTwo, "field 'tvDetailTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvActionTwo, "field 'tvActionTwo' and method 'gotoMatches'");
    target.tvActionTwo = Utils.castView(view, R.id.tvActionTwo, "field 'tvActionTwo'", TextView.class);
    matchesView = view;
    view.setOnClickListener(new StandingsMatchesClickListener(this,target));
    target.btnNRRCalculate = Utils.findRequiredViewAsType(source, R.id.btnNRRCalculate, "field 'btnNRRCalculate'", Button.class);
    // The two icons are looked up only to receive clicks; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.ivImageOne, "method 'gotoTournamentSettings'");
    settingsIconView = view;
    view.setOnClickListener(new StandingsSettingsButtonListener(this,target));
    view = Utils.findRequiredView(source, R.id.ivImageTwo, "method 'gotoMatches'");
    matchesIconView = view;
    view.setOnClickListener(new StandingsMatchesIconClickListener(this,target));
  }

  @Override
  public void unbind() {
    StandingsFragment target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNrrCalculation = null;
    target.layNrrKink = null;
    target.progressBar = null;
    target.viewEmpty = null;
    target.viewStandingEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.btnAction = null;
    target.tvDetailOne = null;
    target.tvActionOne = null;
    target.tvDetailTwo = null;
    target.tvActionTwo = null;
    target.btnNRRCalculate = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // this binding or the fragment.
    addTeamsView.setOnClickListener(null);
    addTeamsView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    matchesView.setOnClickListener(null);
    matchesView = null;
    settingsIconView.setOnClickListener(null);
    settingsIconView = null;
    matchesIconView.setOnClickListener(null);
    matchesIconView = null;
  }
}
