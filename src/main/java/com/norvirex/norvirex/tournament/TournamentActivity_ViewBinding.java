/*
 * Looks up each of the activity's @BindView views in the given root, assigns it to the matching
 * field, and clears those fields again on unbind. Each lookup throws an IllegalStateException
 * naming the field when the view is missing or of the wrong type.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TournamentActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; null after unbind.
   */
  public TournamentActivity target;

  public TournamentActivity_ViewBinding(TournamentActivity target, View source) {
    this.target = target;

    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btnContact'", TextView.class);
    target.mainRel = Utils.findRequiredViewAsType(source, R.id.mainLayoutForTab, "field 'mainRel'", RelativeLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    // vHide is declared as a plain View, so it is looked up without a type cast.
    target.vHide = Utils.findRequiredView(source, R.id.layoutNoInternet, "field 'vHide'");
    target.lnr_btm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnr_btm'", LinearLayout.class);
    target.pagerTournament = Utils.findRequiredViewAsType(source, R.id.pagerTournament, "field 'pagerTournament'", ViewPager.class);
    target.tabLayoutTournament = Utils.findRequiredViewAsType(source, R.id.tabLayoutTournament, "field 'tabLayoutTournament'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    TournamentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_error = null;
    target.btnContact = null;
    target.mainRel = null;
    target.btnRetry = null;
    target.vHide = null;
    target.lnr_btm = null;
    target.pagerTournament = null;
    target.tabLayoutTournament = null;
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
