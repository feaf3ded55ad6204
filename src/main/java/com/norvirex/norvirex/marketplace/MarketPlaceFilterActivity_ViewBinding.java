/*
 * Connects the activity's @BindView fields to views in the inflated layout and releases them
 * again, following the ButterKnife convention that ButterKnife.bind(this) in onCreate relies on.
 */
package com.norvirex.norvirex.marketplace;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class MarketPlaceFilterActivity_ViewBinding implements Unbinder {
  public MarketPlaceFilterActivity target;

  /**
   * Each lookup searches source for the id and casts the view to the field's type. An absent id or
   * another type fails with an exception whose message names the field, so a layout change
   * surfaces at bind time.
   */
  public MarketPlaceFilterActivity_ViewBinding(MarketPlaceFilterActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerMatches, "field 'viewPager'", ViewPager.class);
    target.tabLayoutMatches = Utils.findRequiredViewAsType(source, R.id.tabLayoutMatches, "field 'tabLayoutMatches'", TabLayout.class);
    // These two ids come from the com.norvirex.fcl resource class rather than the app's own R.
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    target.layoutForTab = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.mainLayoutForTab, "field 'layoutForTab'", RelativeLayout.class);
    target.fabStartMatch = Utils.findRequiredViewAsType(source, R.id.fabStartMatch, "field 'fabStartMatch'", FloatingActionButton.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApplyFilter, "field 'btnApply'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnResetFilter, "field 'btnReset'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Clears target first so a second unbind throws IllegalStateException, then nulls every bound
   * view so the activity holds no view references afterwards.
   */
  @Override
  public void unbind() {
    MarketPlaceFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayoutMatches = null;
    target.layoutNoInternet = null;
    target.layoutForTab = null;
    target.fabStartMatch = null;
    target.btnApply = null;
    target.btnReset = null;
    target.toolbar = null;
  }
}
