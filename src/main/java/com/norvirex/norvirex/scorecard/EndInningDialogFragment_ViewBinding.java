/*
 * Fills EndInningDialogFragment's annotated view fields from its layout and attaches click
 * listeners to the four option views, each listener holding this binding and the fragment. unbind,
 * which the fragment calls from onDestroyView, clears every field and detaches the listeners. It
 * may run once; a second call throws.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.scorecard.listeners.ViewAllOutClickListener;
import app.scorecard.listeners.ViewEndDecClickListener;
import app.scorecard.listeners.ViewOtherClickListener;
import app.scorecard.listeners.ViewPenaltyClickListener;

/**
 * Assigns the annotated views of EndInningDialogFragment and sends the annotated taps to its methods.
 */
public class EndInningDialogFragment_ViewBinding implements Unbinder {
  public EndInningDialogFragment target;
  /**
   * The four option views are kept for unbind. They are the same views as the fragment's fields of
   * those names.
   */
  public View viewViewAllOut;
  public View viewViewEndDec;
  public View viewViewPenalty;
  public View viewViewOther;

  public EndInningDialogFragment_ViewBinding(EndInningDialogFragment target, View source) {
    this.target = target;
    View view;
    // Missing ids, or views of another class, throw with the quoted field text, so the layout must
    // hold all seven views.
    target.viewAllOut = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.viewAllOut, "field 'viewAllOut'", com.norvirex.android.view.TextView.class);
    target.viewEndDec = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.viewEndDec, "field 'viewEndDec'", com.norvirex.android.view.TextView.class);
    target.viewPenalty = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.viewPenalty, "field 'viewPenalty'", com.norvirex.android.view.TextView.class);
    target.viewOther = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.viewOther, "field 'viewOther'", com.norvirex.android.view.TextView.class);
    target.edtReason = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.edtReason, "field 'edtReason'", com.norvirex.android.view.EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvHint, "field 'tvHint'", com.norvirex.android.view.TextView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnDone, "field 'btnDone'", com.norvirex.android.view.Button.class);
    // Each option view is fetched a second time for its click listener, which holds this binding
    // and the fragment. The quoted method name only appears in the error message.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewAllOut, "method 'viewAllOut'");
    viewViewAllOut = view;
    view.setOnClickListener(new ViewAllOutClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewEndDec, "method 'viewEndDec'");
    viewViewEndDec = view;
    view.setOnClickListener(new ViewEndDecClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewPenalty, "method 'viewPenalty'");
    viewViewPenalty = view;
    view.setOnClickListener(new ViewPenaltyClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewOther, "method 'viewOther'");
    viewViewOther = view;
    view.setOnClickListener(new ViewOtherClickListener(this, target));
  }

  @Override
  public void unbind() {
    EndInningDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check.
    this.target = null;

    target.viewAllOut = null;
    target.viewEndDec = null;
    target.viewPenalty = null;
    target.viewOther = null;
    target.edtReason = null;
    target.tvHint = null;
    target.btnDone = null;
    // Detaching the four listeners releases the views' hold on this binding and the fragment.
    viewViewAllOut.setOnClickListener(null);
    viewViewAllOut = null;
    viewViewEndDec.setOnClickListener(null);
    viewViewEndDec = null;
    viewViewPenalty.setOnClickListener(null);
    viewViewPenalty = null;
    viewViewOther.setOnClickListener(null);
    viewViewOther = null;
  }
}
