/*
 * Binds each view field of TeamLeaderBoardFragment to its view in the inflated layout, and nulls
 * those fields again on unbind. ButterKnife.bind in the fragment's onCreateView builds this
 * binding, and it is the Unbinder that onDestroyView calls.
 */
package com.norvirex.norvirex.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class TeamLeaderBoardFragment_ViewBinding implements Unbinder {
  public TeamLeaderBoardFragment target;

  @UiThread
  public TeamLeaderBoardFragment_ViewBinding(TeamLeaderBoardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent from source or the
    // view has another type. The ids come from two R classes, but all ten must be present in the
    // same inflated layout.
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtFielder1 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_fielder1, "field 'txtFielder1'", TextView.class);
    target.txtFielder2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_fielder2, "field 'txtFielder2'", TextView.class);
    target.txt_fielding = Utils.findRequiredViewAsType(source, R.id.txt_fielding, "field 'txt_fielding'", TextView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.ivDivider, "field 'ivDivider'", ImageView.class);
    target.cardTop = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.card_top, "field 'cardTop'", CardView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.leader_pager, "field 'viewPager'", ViewPager.class);
    target.lnrBtm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnrBtm'", LinearLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btn_ViewInsights, "field 'btnLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second call sees null and throws instead of
    // clearing twice. Only the bound fields are nulled; teamId, pagerAdapter and the cached pages
    // are left as they are.
    TeamLeaderBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_error = null;
    target.progressBar = null;
    target.txtFielder1 = null;
    target.txtFielder2 = null;
    target.txt_fielding = null;
    target.ivDivider = null;
    target.cardTop = null;
    target.viewPager = null;
    target.lnrBtm = null;
    target.btnLogin = null;
  }
}
