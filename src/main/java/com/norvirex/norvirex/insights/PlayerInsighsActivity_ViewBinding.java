/*
 * Finds each view of the player insights screen inside the given root view and stores it in the
 * matching field of the activity, and clears those same fields again on unbind. The constructor
 * does every lookup at once, so each listed id must exist in the inflated layout with the stated
 * view type, or construction fails before the activity can use any field. Each binding may be
 * unbound only once.
 */
package com.norvirex.norvirex.insights;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.SquaredImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class PlayerInsighsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a second unbind call is
   * detected.
   */
  public PlayerInsighsActivity target;

  /**
   * The source is the root view searched for every id. Each lookup throws if the id is absent or
   * the view has another type, and the quoted text names the field in that error.
   */
  public PlayerInsighsActivity_ViewBinding(PlayerInsighsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    target.imgPlayer = Utils.findRequiredViewAsType(source, R.id.imgPlayer, "field 'imgPlayer'", SquaredImageView.class);
    target.txtDOB = Utils.findRequiredViewAsType(source, R.id.txtDOB, "field 'txtDOB'", TextView.class);
    // Ids come from two R classes: the imported com.norvirex.fcl.R and the fully qualified
    // com.norvirex.norvirex.R. Each id must exist in the class it is read from.
    target.txtBattingStyle = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txtBattingStyle, "field 'txtBattingStyle'", TextView.class);
    target.txtBattingOrder = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txtBattingOrder, "field 'txtBattingOrder'", TextView.class);
    target.txtPlayerStyleText = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txtPlayerStyleText, "field 'txtPlayerStyleText'", TextView.class);
    target.txtBattingOrderText = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txtBattingOrderText, "field 'txtBattingOrderText'", TextView.class);
    // The field name and the id differ here: tabLayoutScoreCard is filled from tabLayoutPlayer,
    // and viewPager below from pagerPlayer.
    target.tabLayoutScoreCard = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tabLayoutPlayer, "field 'tabLayoutScoreCard'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.pagerPlayer, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The coordinator field is filled from the mainContent id.
    target.coordinator = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.mainContent, "field 'coordinator'", CoordinatorLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.lnrSampleNote = Utils.findRequiredViewAsType(source, R.id.lnrSampleNote, "field 'lnrSampleNote'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a repeated call
    // throws instead of clearing twice.
    PlayerInsighsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here, so a view added to the constructor needs
    // its matching line in this list too.
    target.toolbar = null;
    target.collapsing_toolbar = null;
    target.layoutNoInternet = null;
    target.imgPlayer = null;
    target.txtDOB = null;
    target.txtBattingStyle = null;
    target.txtBattingOrder = null;
    target.txtPlayerStyleText = null;
    target.txtBattingOrderText = null;
    target.tabLayoutScoreCard = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.coordinator = null;
    target.tvTitle = null;
    target.btnRetry = null;
    target.lnrSampleNote = null;
  }
}
