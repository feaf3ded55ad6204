/*
 * Binds TeamSelectionActivity's tab layout, pager, no-internet layout and toolbar, and nulls each
 * of those fields on unbind. Each view is found by id and cast to its declared type, so a missing
 * id or a mismatched widget throws during binding.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.fcl.R;
import com.google.android.material.tabs.TabLayout;

public class TeamSelectionActivity_ViewBinding implements Unbinder {
  public TeamSelectionActivity target;

  public TeamSelectionActivity_ViewBinding(TeamSelectionActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TeamSelectionActivity target = this.target;
    // Throws on a second unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.layoutNoInternet = null;
    target.toolbar = null;
  }
}
