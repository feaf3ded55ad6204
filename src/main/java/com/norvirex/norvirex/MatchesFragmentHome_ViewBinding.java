/*
 * Binds views from an inflated layout onto the fields of a MatchesFragmentHome and later releases
 * them. The constructor looks up ten views by id with findRequiredViewAsType, which throws if the
 * id is absent from the source view or the view has another class, so the layout handed in must
 * contain all ten with matching types. The binding keeps the target until unbind() nulls every
 * bound field, so each constructor call pairs with at most one unbind.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class MatchesFragmentHome_ViewBinding implements Unbinder {
   public MatchesFragmentHome target;

   public MatchesFragmentHome_ViewBinding(MatchesFragmentHome target, View source) {
      this.target = target;
      // The quoted text names the field only for the exception message raised when a lookup fails.
      // The first missing view stops the constructor, leaving the later fields unset.
      target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerMatches, "field 'viewPager'", ViewPager.class);
      target.tabLayoutMatches = Utils.findRequiredViewAsType(source, R.id.tabLayoutMatches, "field 'tabLayoutMatches'", TabLayout.class);
      // Some ids come from com.norvirex.fcl.R and others from this package's R. Both kinds must
      // exist in the same inflated layout.
      target.layoutNoInternet = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
      target.layoutForTab = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.mainLayoutForTab, "field 'layoutForTab'", RelativeLayout.class);
      target.fabStartMatch = Utils.findRequiredViewAsType(source, R.id.fabStartMatch, "field 'fabStartMatch'", FloatingActionButton.class);
      target.toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.appBarLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
      target.collapsing_toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
      target.lnr_top = Utils.findRequiredViewAsType(source, R.id.lnr_top, "field 'lnr_top'", LinearLayout.class);
      target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", TextView.class);
   }

   @Override
   public void unbind() {
      MatchesFragmentHome target = this.target;
      // A second unbind() finds target already null and throws, so each binding must be unbound
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The reference is dropped before the views are cleared, so the binding no longer holds the
      // fragment.
      this.target = null;

      target.viewPager = null;
      target.tabLayoutMatches = null;
      target.layoutNoInternet = null;
      target.layoutForTab = null;
      target.fabStartMatch = null;
      target.toolbar = null;
      target.appBarLayout = null;
      target.collapsing_toolbar = null;
      target.lnr_top = null;
      target.btnRegister = null;
   }
}
