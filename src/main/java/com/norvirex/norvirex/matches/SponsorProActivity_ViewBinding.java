/*
 * Assigns all 23 bound view fields of SponsorProActivity from a root view in the constructor, and
 * sets them back to null in unbind, so the activity holds its views only between those two calls.
 * Each id used here must match the one on the activity's field, including the two ids taken from
 * the com.norvirex.fcl R class.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class SponsorProActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which marks the bindings as cleared.
   */
  public SponsorProActivity target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which fails when the id is missing from
   * source or the view has a different type. The quoted field name is used in that error message.
   * Because the lookups run in field order, the first missing view stops binding of the fields
   * after it.
   */
  public SponsorProActivity_ViewBinding(SponsorProActivity target, View source) {
    this.target = target;

    target.btnContactUs = Utils.findRequiredViewAsType(source, R.id.btnContactUs, "field 'btnContactUs'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.tvBenefitTitle = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvBenefitTitle, "field 'tvBenefitTitle'", TextView.class);
    target.tvBenefit1 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvBenefit1, "field 'tvBenefit1'", TextView.class);
    target.tvBenefit2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvBenefit2, "field 'tvBenefit2'", TextView.class);
    target.tvBenefit3 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvBenefit3, "field 'tvBenefit3'", TextView.class);
    target.tvBenefit4 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvBenefit4, "field 'tvBenefit4'", TextView.class);
    target.tvBenefit5 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvBenefit5, "field 'tvBenefit5'", TextView.class);
    target.tvInfoBottom1 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvInfoBottom1, "field 'tvInfoBottom1'", TextView.class);
    target.tvInfoBottom2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvInfoBottom2, "field 'tvInfoBottom2'", TextView.class);
    target.tvHowTitle = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvHowTitle, "field 'tvHowTitle'", TextView.class);
    target.tvHow1 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvHow1, "field 'tvHow1'", TextView.class);
    target.tvHow2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvHow2, "field 'tvHow2'", TextView.class);
    target.tvHow3 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvHow3, "field 'tvHow3'", TextView.class);
    target.tvHow4 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvHow4, "field 'tvHow4'", TextView.class);
    target.layBenefit1 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layBenefit1, "field 'layBenefit1'", LinearLayout.class);
    target.layBenefit2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layBenefit2, "field 'layBenefit2'", LinearLayout.class);
    target.layBenefit3 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layBenefit3, "field 'layBenefit3'", LinearLayout.class);
    target.layBenefit4 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layBenefit4, "field 'layBenefit4'", LinearLayout.class);
    target.layBenefit5 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layBenefit5, "field 'layBenefit5'", LinearLayout.class);
    target.layHow = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layHow, "field 'layHow'", LinearLayout.class);
  }

  /**
   * Releases every view reference so the activity no longer holds the view tree.
   */
  @Override
  public void unbind() {
    SponsorProActivity target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself also drops its reference to the activity.
    this.target = null;

    target.btnContactUs = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivBanner = null;
    target.tvBenefitTitle = null;
    target.tvBenefit1 = null;
    target.tvBenefit2 = null;
    target.tvBenefit3 = null;
    target.tvBenefit4 = null;
    target.tvBenefit5 = null;
    target.tvInfoBottom1 = null;
    target.tvInfoBottom2 = null;
    target.tvHowTitle = null;
    target.tvHow1 = null;
    target.tvHow2 = null;
    target.tvHow3 = null;
    target.tvHow4 = null;
    target.layBenefit1 = null;
    target.layBenefit2 = null;
    target.layBenefit3 = null;
    target.layBenefit4 = null;
    target.layBenefit5 = null;
    target.layHow = null;
  }
}
