/*
 * Connects each annotated view field of LeaderBoardFragment to its view in the inflated layout.
 * Each view is found by id in the source view and cast to the field's type; findRequiredViewAsType
 * throws if the view is missing or has another type. unbind sets the same twelve fields back to
 * null and clears target, so it works only once per binding.
 */
package com.norvirex.norvirex.tournament;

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

public class LeaderBoardFragment_ViewBinding implements Unbinder {
  public LeaderBoardFragment target;

  public LeaderBoardFragment_ViewBinding(LeaderBoardFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the lookup fails.
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtFielder1 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_fielder1, "field 'txtFielder1'", TextView.class);
    target.txtFielder2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_fielder2, "field 'txtFielder2'", TextView.class);
    target.txt_fielding = Utils.findRequiredViewAsType(source, R.id.txt_fielding, "field 'txt_fielding'", TextView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.ivDivider, "field 'ivDivider'", ImageView.class);
    target.tvMVP = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvMVP, "field 'tvMVP'", TextView.class);
    target.ivDivider2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.ivDivider2, "field 'ivDivider2'", ImageView.class);
    target.cardTop = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.card_top, "field 'cardTop'", CardView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.leader_pager, "field 'viewPager'", ViewPager.class);
    target.lnrBtm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnrBtm'", LinearLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btn_ViewInsights, "field 'btnLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_error = null;
    target.progressBar = null;
    target.txtFielder1 = null;
    target.txtFielder2 = null;
    target.txt_fielding = null;
    target.ivDivider = null;
    target.tvMVP = null;
    target.ivDivider2 = null;
    target.cardTop = null;
    target.viewPager = null;
    target.lnrBtm = null;
    target.btnLogin = null;
  }
}
