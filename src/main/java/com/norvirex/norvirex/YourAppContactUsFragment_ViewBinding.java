/*
 * Binds YourAppContactUsFragment's five view fields from its inflated root view and nulls them all
 * on unbind. Every lookup is required, so speak_screen must hold each id with the matching view
 * type, and the three text fields must be the com.norvirex.android.view TextView rather than the
 * platform one.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;

public class YourAppContactUsFragment_ViewBinding implements Unbinder {
  public YourAppContactUsFragment target;

  /**
   * Reached through ButterKnife.bind(this, rootView) in the fragment's onCreateView.
   */
  public YourAppContactUsFragment_ViewBinding(YourAppContactUsFragment target, View source) {
    this.target = target;

    target.relCall = Utils.findRequiredViewAsType(source, R.id.rel_call, "field 'relCall'", RelativeLayout.class);
    target.btnTournament = Utils.findRequiredViewAsType(source, R.id.btnTournament, "field 'btnTournament'", TextView.class);
    target.txtPhoneSecond = Utils.findRequiredViewAsType(source, R.id.txtPhoneSecond, "field 'txtPhoneSecond'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.lnrPlanTournament = Utils.findRequiredViewAsType(source, R.id.lnrPlanTournament, "field 'lnrPlanTournament'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YourAppContactUsFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again; the
    // fragment avoids that by dropping its unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relCall = null;
    target.btnTournament = null;
    target.txtPhoneSecond = null;
    target.txt_phone = null;
    target.lnrPlanTournament = null;
  }
}
