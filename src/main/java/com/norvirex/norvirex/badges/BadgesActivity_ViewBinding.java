/*
 * Binds views from a source view into the public view fields of BadgesActivity by id, and sets
 * those fields to null again on unbind. Each required lookup throws through ButterKnife when its
 * view is missing. The AsType lookups also check the view's class, so a layout must hold every id
 * listed here for the constructor to finish.
 */
package com.norvirex.norvirex.badges;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.DonutProgress;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class BadgesActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on unbind; its null state marks that the bindings are gone.
   */
  public BadgesActivity target;

  /**
   * The source view is searched for each id; the quoted field name is used only in the error
   * message of a failed lookup.
   */
  public BadgesActivity_ViewBinding(BadgesActivity target, View source) {
    this.target = target;

    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    // viewEmpty is a plain View, so no class check is made for it.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // donutProgress and viewPager use ids from the com.norvirex.norvirex R class, matching their
    // @BindView annotations, while the other fields use the imported R.
    target.donutProgress = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.pagerBadges, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BadgesActivity target = this.target;
    // A second call to unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call is caught before any field is touched.
    this.target = null;

    // Every field bound in the constructor is set back to null here, so the activity no longer
    // refers to these views.
    target.layoutNoInternet = null;
    target.btnRetry = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.toolbar = null;
    target.collapsing_toolbar = null;
    target.appBarLayout = null;
    target.donutProgress = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
