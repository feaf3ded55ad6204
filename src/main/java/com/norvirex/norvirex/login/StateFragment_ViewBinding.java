/*
 * Connects the fragment's annotated fields to views in an inflated layout. The constructor looks
 * up each required view in source, casts it and stores it on the target, then attaches a click
 * listener to the insights button. unbind reverses this: it nulls every field it set, detaches
 * that listener, and can run only once.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.award.listeners.StateFragmentInsightsClickListener;

/**
 * Binds StateFragment's views and wires up the insights button. Ids come from two R classes, the
 * imported fcl one and the fully qualified norvirex one. Each id must match the one in the
 * fragment's annotations.
 */
public class StateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses it to detect a second unbind.
   */
  public StateFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  public View insightsButton;

  public StateFragment_ViewBinding(final StateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source, so
    // every one of these views must exist in the layout.
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtFielder1 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_fielder1, "field 'txtFielder1'", TextView.class);
    target.txtFielder2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_fielder2, "field 'txtFielder2'", TextView.class);
    target.txt_fielding = Utils.findRequiredViewAsType(source, R.id.txt_fielding, "field 'txt_fielding'", TextView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.ivDivider, "field 'ivDivider'", ImageView.class);
    target.ivDivider2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.ivDivider2, "field 'ivDivider2'", ImageView.class);
    target.tvMVP = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvMVP, "field 'tvMVP'", TextView.class);
    target.cardTop = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.card_top, "field 'cardTop'", CardView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.leader_pager, "field 'viewPager'", ViewPager.class);
    target.lnrBtm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnrBtm'", LinearLayout.class);
    target.tvInsightsMessage = Utils.findRequiredViewAsType(source, R.id.tvInsightsMessage, "field 'tvInsightsMessage'", TextView.class);
    // The insights view is found once, cast for the btnLogin field and reused for the listener;
    // the description string names both the field and the method for error messages.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btn_ViewInsights, "field 'btnLogin' and method 'showPlayerInsights'");
    target.btnLogin = Utils.castView(view, com.norvirex.norvirex.R.id.btn_ViewInsights, "field 'btnLogin'", TextView.class);
    insightsButton = view;
    view.setOnClickListener(new StateFragmentInsightsClickListener(this, target));
  }

  @Override
  public void unbind() {
    StateFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_error = null;
    target.progressBar = null;
    target.txtFielder1 = null;
    target.txtFielder2 = null;
    target.txt_fielding = null;
    target.ivDivider = null;
    target.ivDivider2 = null;
    target.tvMVP = null;
    target.cardTop = null;
    target.viewPager = null;
    target.lnrBtm = null;
    target.tvInsightsMessage = null;
    target.btnLogin = null;

    // The listener is removed before the reference is dropped, so the view no longer calls the
    // listener that holds the fragment.
    insightsButton.setOnClickListener(null);
    insightsButton = null;
  }
}
