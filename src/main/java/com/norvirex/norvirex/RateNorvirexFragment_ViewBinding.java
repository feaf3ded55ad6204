/*
 * Connects RateNorvirexFragment's five view fields to views found by id in the inflated layout,
 * and clears them again on unbind. Each lookup requires the view to exist with the stated type.
 * The quoted field name in each call only appears in the error raised when the lookup fails.
 */
package com.norvirex.norvirex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;

public class RateNorvirexFragment_ViewBinding implements Unbinder {
  public RateNorvirexFragment target;

  public RateNorvirexFragment_ViewBinding(RateNorvirexFragment target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnNegative, "field 'btnCancel'", Button.class);
    target.btnOk = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnPositive, "field 'btnOk'", Button.class);
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edtMsg, "field 'edtMsg'", EditText.class);
    target.recycleRatting1 = Utils.findRequiredViewAsType(source, R.id.recycleRatting1, "field 'recycleRatting1'", RecyclerView.class);
    target.recycleRatting2 = Utils.findRequiredViewAsType(source, R.id.recycleRatting2, "field 'recycleRatting2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RateNorvirexFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnOk = null;
    target.edtMsg = null;
    target.recycleRatting1 = null;
    target.recycleRatting2 = null;
  }
}
