/*
 * Binds the 17 @BindView fields of BookGroundDetailActivity from a root view and clears them again
 * on unbind, using the ButterKnife Unbinder contract. The constructor fills the fields and unbind
 * sets them back to null.
 */
package com.norvirex.norvirex.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.util.CircleIndicator;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class BookGroundDetailActivity_ViewBinding implements Unbinder {
  public BookGroundDetailActivity target;

  public BookGroundDetailActivity_ViewBinding(BookGroundDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.pagerImages = Utils.findRequiredViewAsType(source, R.id.pagerImages, "field 'pagerImages'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tvTotalViews = Utils.findRequiredViewAsType(source, R.id.tvTotalViews, "field 'tvTotalViews'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRatings = Utils.findRequiredViewAsType(source, R.id.tvRatings, "field 'tvRatings'", TextView.class);
    target.tvRatingsCount = Utils.findRequiredViewAsType(source, R.id.tvRatingsCount, "field 'tvRatingsCount'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    // tvUnit is looked up with the other R class, the same one its @BindView annotation uses, so
    // the two have to match.
    target.tvUnit = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvKms = Utils.findRequiredViewAsType(source, R.id.tvKms, "field 'tvKms'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.rltMain = Utils.findRequiredViewAsType(source, R.id.rltMain, "field 'rltMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BookGroundDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so this binding no longer refers to
    // the activity after unbind.
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.collapsing_toolbar = null;
    target.pagerImages = null;
    target.indicator = null;
    target.tvTotalViews = null;
    target.tvCenterTitle = null;
    target.tvRatings = null;
    target.tvRatingsCount = null;
    target.tvCost = null;
    target.tvUnit = null;
    target.tvKms = null;
    target.ratingBar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.ivShare = null;
    target.rltMain = null;
  }
}
