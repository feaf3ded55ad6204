/*
 * Binds the activity's fields and click handlers to views in the inflated source, and undoes both
 * in unbind. The constructor resolves each view with ButterKnife's required-view helpers, which
 * throw when an id is missing or the view has the wrong type. The five clickable views are kept in
 * their own fields so unbind can detach their listeners after clearing the activity's fields. Ids
 * come from two R classes: the imported library R and com.norvirex.norvirex.R.
 */
package com.norvirex.norvirex.badges;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.badge.ui.BadgeDetailViewAllClickListener;
import app.badge.ui.BadgeDetailShareClickListener;
import app.badge.ui.BadgeDetailBackClickListener;
import app.badge.ui.BadgeDetailLeftClickListener;
import app.badge.ui.BadgeDetailRightClickListener;

import nl.dionsegijn.konfetti.KonfettiView;

public class BadgeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public BadgeDetailActivity target;

  public View viewBtnBack;

  public View viewIvRight;

  public View viewIvLeft;

  public View viewBtnShare;

  public View viewBtnViewAll;

  public BadgeDetailActivity_ViewBinding(final BadgeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.viewEmpty = Utils.findRequiredView(source, R.id.layoutEmptyView, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // The description names both the field and the click method, and only appears in the error
    // when the view is missing.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btnViewAll, "field 'btnViewAll' and method 'btnViewAll'");
    target.btnViewAll = Utils.castView(view, com.norvirex.norvirex.R.id.btnViewAll, "field 'btnViewAll'", Button.class);
    viewBtnViewAll = view;
    // Each listener gets both this binding and the activity, and fires the matching click method
    // on the activity.
    view.setOnClickListener(new BadgeDetailViewAllClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'btnShare'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new BadgeDetailShareClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btn_back, "field 'btnBack' and method 'btnBack'");
    target.btnBack = Utils.castView(view, com.norvirex.norvirex.R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new BadgeDetailBackClickListener(this, target));
    target.tvAward = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvAward, "field 'tvAward'", TextView.class);
    target.ivAward = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.ivAward, "field 'ivAward'", ImageView.class);
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivLeft, "field 'ivLeft' and method 'ivLeft'");
    target.ivLeft = Utils.castView(view, com.norvirex.norvirex.R.id.ivLeft, "field 'ivLeft'", ImageButton.class);
    viewIvLeft = view;
    view.setOnClickListener(new BadgeDetailLeftClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivRight, "field 'ivRight' and method 'ivRight'");
    target.ivRight = Utils.castView(view, com.norvirex.norvirex.R.id.ivRight, "field 'ivRight'", ImageButton.class);
    viewIvRight = view;
    view.setOnClickListener(new BadgeDetailRightClickListener(this, target));
    target.viewPagerBadge = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.viewPagerBadge, "field 'viewPagerBadge'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewKonfetti = Utils.findRequiredViewAsType(source, R.id.viewKonfetti, "field 'viewKonfetti'", KonfettiView.class);
    target.layMain = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layMain, "field 'layMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BadgeDetailActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.btnViewAll = null;
    target.btnShare = null;
    target.btnBack = null;
    target.tvAward = null;
    target.ivAward = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.viewPagerBadge = null;
    target.progressBar = null;
    target.viewKonfetti = null;
    target.layMain = null;

    // Listeners are detached from the stored views as well, since the views themselves may outlive
    // this binding.
    viewBtnViewAll.setOnClickListener(null);
    viewBtnViewAll = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
