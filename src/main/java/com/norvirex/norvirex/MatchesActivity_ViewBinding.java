/*
 * Binds the views of a matches screen to the fields of a MatchesActivity and later releases them.
 * The constructor looks up seven views in the given root by id and stores each, cast to its widget
 * type, in the matching target field. unbind() nulls those fields and the target reference, so it
 * can succeed only once per binding.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class MatchesActivity_ViewBinding implements Unbinder {
  public MatchesActivity target;

  /**
   * Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is absent from
   * the source tree or the view has another type, so a missing view fails here rather than as a
   * later null field.
   */
  public MatchesActivity_ViewBinding(MatchesActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerMatches, "field 'viewPager'", ViewPager.class);
    target.tabLayoutMatches = Utils.findRequiredViewAsType(source, R.id.tabLayoutMatches, "field 'tabLayoutMatches'", TabLayout.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    target.layoutForTab = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.mainLayoutForTab, "field 'layoutForTab'", RelativeLayout.class);
    target.fabStartMatch = Utils.findRequiredViewAsType(source, R.id.fabStartMatch, "field 'fabStartMatch'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind() finds null
    // and throws instead of clearing the fields twice.
    MatchesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the old view tree.
    target.viewPager = null;
    target.tabLayoutMatches = null;
    target.layoutNoInternet = null;
    target.layoutForTab = null;
    target.fabStartMatch = null;
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
