/*
 * Binds twenty-two views of PlayerProfileActivity's layout to that activity's fields, and releases
 * them on unbind. The constructor resolves each id within the source view. Unqualified R ids
 * resolve through the imported com.norvirex.norvirex.R, and the others are named through
 * com.norvirex.fcl.R. unbind clears exactly the fields the constructor set, and it throws if it
 * runs again after the first call. Any field added to the constructor needs a matching null
 * assignment in unbind, or the activity keeps that view reference.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class PlayerProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. This is how a repeated unbind is detected.
   */
  public PlayerProfileActivity target;

  public PlayerProfileActivity_ViewBinding(PlayerProfileActivity target, View source) {
    this.target = target;

    // An unqualified R resolves to com.norvirex.norvirex.R through the import, so drawer_layout
    // and pagerPlayer come from that package's ids.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerPlayer, "field 'viewPager'", ViewPager.class);
    // Ids come from two R classes, com.norvirex.norvirex and com.norvirex.fcl. Every id must
    // still exist inside the inflated source view, or binding throws.
    target.layoutPlayerProfile = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.container, "field 'layoutPlayerProfile'", RelativeLayout.class);
    target.layoutcollapse = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layoutcollapse, "field 'layoutcollapse'", RelativeLayout.class);
    // The field name differs from the id. The quoted name in the error text is the field, so look
    // for tabLayoutPlayer in the layout when this lookup fails.
    target.tabLayoutScoreCard = Utils.findRequiredViewAsType(source, R.id.tabLayoutPlayer, "field 'tabLayoutScoreCard'", TabLayout.class);
    target.imgPlayer = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.imgPlayer, "field 'imgPlayer'", ImageView.class);
    target.imgBlurBackground = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.imgBlurBackground, "field 'imgBlurBackground'", ImageView.class);
    // TextView is the app's class from com.norvirex.android.view, while Button at btnFollow is
    // the platform widget. The layout must match each one.
    target.tvPlayerName = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvPlayerName, "field 'tvPlayerName'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnFollow, "field 'btnFollow'", Button.class);
    target.fabShare = Utils.findRequiredViewAsType(source, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    // findRequiredView does no cast, so divider accepts any View subclass at viewDivider. It still
    // throws if the id is absent.
    target.divider = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewDivider, "field 'divider'");
    target.imgPremiumIcon = Utils.findRequiredViewAsType(source, R.id.imgPremiumIcon, "field 'imgPremiumIcon'", ImageView.class);
    // tvViewer uses the app's TextView, like tvPlayerName, so a platform TextView at this id fails
    // the type check.
    target.tvViewer = Utils.findRequiredViewAsType(source, R.id.tvViewer, "field 'tvViewer'", TextView.class);
    // btnParticipate, btnFollow and btnRetry are platform Buttons here.
    target.btnParticipate = Utils.findRequiredViewAsType(source, R.id.btnParticipate, "field 'btnParticipate'", Button.class);
    target.ivProTag = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivProTag, "field 'ivProTag'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.tvAssociationTag = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvAssociationTag, "field 'tvAssociationTag'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerProfileActivity target = this.target;
    // This fails on a second call rather than clearing twice, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so that the guard above trips even if later lines are
    // reached again.
    this.target = null;

    // Setting each view field to null drops the activity's hold on them. The order does not
    // matter, but the list must stay in step with the constructor's twenty-two lookups.
    target.drawerLayout = null;
    target.viewPager = null;
    target.layoutPlayerProfile = null;
    target.layoutcollapse = null;
    target.tabLayoutScoreCard = null;
    target.imgPlayer = null;
    target.imgBlurBackground = null;
    target.tvPlayerName = null;
    target.btnFollow = null;
    target.fabShare = null;
    target.layoutNoInternet = null;
    target.appBarLayout = null;
    target.btnRetry = null;
    target.toolbar = null;
    target.collapsing_toolbar = null;
    target.divider = null;
    target.imgPremiumIcon = null;
    target.tvViewer = null;
    target.btnParticipate = null;
    target.ivProTag = null;
    target.ivCamera = null;
    target.tvAssociationTag = null;
  }
}
