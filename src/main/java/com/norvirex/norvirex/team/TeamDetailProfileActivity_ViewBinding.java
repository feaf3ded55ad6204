/*
 * Looks up the team profile screen's views in a given root view, stores each in the matching field
 * of the activity, and attaches the leave-team click handler; unbind reverses all of it. The
 * constructor must run after the layout is inflated, since every lookup requires its view to
 * exist, and unbind may run only once after that. Several fields take views whose ids differ from
 * their names: tabLayoutPlayer goes to tabLayoutScoreCard, btnFollow to btnPrimary, container to
 * layoutPlayerProfile and btnParticipate to btnInsights.
 */
package com.norvirex.norvirex.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.challenges.LeaveTeamClickListener;

/**
 * Sets the team profile's view fields from activity_player_profile and routes btnLeaveTeam clicks.
 */
public class TeamDetailProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  public TeamDetailProfileActivity target;
  /**
   * The same view as target.btnLeaveTeam, kept here so unbind can still remove its click listener
   * after the activity's field has been cleared.
   */
  public View viewLeaveTeam;

  public TeamDetailProfileActivity_ViewBinding(TeamDetailProfileActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or if the view is not of the
    // given class; the quoted text names the field in that error.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayoutScoreCard = Utils.findRequiredViewAsType(source, R.id.tabLayoutPlayer, "field 'tabLayoutScoreCard'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerPlayer, "field 'viewPager'", ViewPager.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.viewDivider, "field 'divider'");
    target.imgPlayer = Utils.findRequiredViewAsType(source, R.id.imgPlayer, "field 'imgPlayer'", CircleImageView.class);
    target.tvPlayerName = Utils.findRequiredViewAsType(source, R.id.tvPlayerName, "field 'tvPlayerName'", TextView.class);
    target.btnPrimary = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'btnPrimary'", Button.class);
    target.layoutcollapse = Utils.findRequiredViewAsType(source, R.id.layoutcollapse, "field 'layoutcollapse'", RelativeLayout.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.layoutPlayerProfile = Utils.findRequiredViewAsType(source, R.id.container, "field 'layoutPlayerProfile'", RelativeLayout.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    target.fabShare = Utils.findRequiredViewAsType(source, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvdetail, "field 'tvDetail'", TextView.class);
    target.txtChallange = Utils.findRequiredViewAsType(source, R.id.txtChallange, "field 'txtChallange'", TextView.class);
    target.imgBlurBackground = Utils.findRequiredViewAsType(source, R.id.imgBlurBackground, "field 'imgBlurBackground'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.cardChallange = Utils.findRequiredViewAsType(source, R.id.card_challange, "field 'cardChallange'", CardView.class);
    // Found as a plain View first, so that one object can be cast into the activity's field and
    // also kept in viewLeaveTeam for the listener.
    View view = Utils.findRequiredView(source, R.id.btnLeaveTeam, "field 'btnLeaveTeam' and method 'btnLeaveTeam'");
    target.btnLeaveTeam = Utils.castView(view, R.id.btnLeaveTeam, "field 'btnLeaveTeam'", Button.class);
    viewLeaveTeam = view;
    // The listener receives both this binding and the activity.
    view.setOnClickListener(new LeaveTeamClickListener(this, target));
    target.btnInsights = Utils.findRequiredViewAsType(source, R.id.btnParticipate, "field 'btnInsights'", Button.class);
  }

  @Override
  public void unbind() {
    TeamDetailProfileActivity target = this.target;
    // Clearing target before the fields means a repeated call fails here instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so any code that reads
    // them afterwards gets null.
    target.drawerLayout = null;
    target.toolbar = null;
    target.tabLayoutScoreCard = null;
    target.viewPager = null;
    target.collapsing_toolbar = null;
    target.divider = null;
    target.imgPlayer = null;
    target.tvPlayerName = null;
    target.btnPrimary = null;
    target.layoutcollapse = null;
    target.txt_error = null;
    target.layoutPlayerProfile = null;
    target.layoutNoInternet = null;
    target.fabShare = null;
    target.tvDetail = null;
    target.txtChallange = null;
    target.imgBlurBackground = null;
    target.appBarLayout = null;
    target.cardChallange = null;
    target.btnLeaveTeam = null;
    target.btnInsights = null;

    // Removing the listener detaches from the button the object that holds this binding and the
    // activity.
    viewLeaveTeam.setOnClickListener(null);
    viewLeaveTeam = null;
  }
}
