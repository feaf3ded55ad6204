/*
 * Links AwardFragment's view fields to the views in an inflated layout and clears them again. The
 * constructor looks up each id in source, casts the view and assigns it to the target's field.
 * unbind sets the same six fields back to null. The ids come from two R classes, matching the
 * annotations on the fragment's fields.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class AwardFragment_ViewBinding implements Unbinder {
  public AwardFragment target;

  /**
   * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, so binding
   * fails at once instead of leaving a null field.
   */
  public AwardFragment_ViewBinding(AwardFragment target, View source) {
    this.target = target;

    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtFielder1 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_fielder1, "field 'txtFielder1'", TextView.class);
    target.txtFielder2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_fielder2, "field 'txtFielder2'", TextView.class);
    target.cardTop = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.card_top, "field 'cardTop'", CardView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.leader_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AwardFragment target = this.target;
    // unbind works only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_error = null;
    target.progressBar = null;
    target.txtFielder1 = null;
    target.txtFielder2 = null;
    target.cardTop = null;
    target.viewPager = null;
  }
}
