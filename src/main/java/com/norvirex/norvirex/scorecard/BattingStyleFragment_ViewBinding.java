/*
 * Binds BattingStyleFragment's views from the inflated dialog view, wires the two hand cards to
 * click listeners, and undoes both on unbind. The constructor fills the target's fields by id and
 * throws if a required view is missing. It also keeps the two card views so unbind can still clear
 * their listeners.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.scorecard.listeners.LeftHandClickListener;
import app.scorecard.listeners.RightHandClickListener;

public class BattingStyleFragment_ViewBinding implements Unbinder {
  public BattingStyleFragment target;

  /**
   * Kept apart from target.viewLeftHand because unbind clears the target's fields but still has to
   * remove this view's listener.
   */
  public View leftHandView;

  public View rightHandView;

  public BattingStyleFragment_ViewBinding(final BattingStyleFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewLeftHand, "field 'viewLeftHand' and method 'viewLeftHand'");
    target.viewLeftHand = view;
    leftHandView = view;
    // The listener receives both this binding and the target. The view is bound to the fragment's
    // viewLeftHand method.
    view.setOnClickListener(new LeftHandClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewRightHand, "field 'viewRightHand' and method 'viewRightHand'");
    target.viewRightHand = view;
    rightHandView = view;
    view.setOnClickListener(new RightHandClickListener(this, target));
  }

  @Override
  public void unbind() {
    BattingStyleFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.viewLeftHand = null;
    target.viewRightHand = null;

    leftHandView.setOnClickListener(null);
    leftHandView = null;
    rightHandView.setOnClickListener(null);
    rightHandView = null;
  }
}
