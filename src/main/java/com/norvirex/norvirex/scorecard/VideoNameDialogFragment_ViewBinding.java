/*
 * Binds six view fields of a VideoNameDialogFragment to views in a given root and nulls them in
 * unbind. Only the two-argument constructor exists, so the caller must pass the inflated dialog
 * view.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;


/**
 * Assigns the annotated views of VideoNameDialogFragment.
 */
public class VideoNameDialogFragment_ViewBinding implements Unbinder {
  public VideoNameDialogFragment target;

  public VideoNameDialogFragment_ViewBinding(VideoNameDialogFragment target, View source) {
    this.target = target;
    // btnOk and btnCancel take their ids from the com.norvirex.fcl R class; the rest use this
    // module's R. Each lookup throws when the id is absent or the view's type differs.
    target.tvMatchOver = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvMatchOver, "field 'tvMatchOver'", com.norvirex.android.view.TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnOk, "field 'btnOk'", com.norvirex.android.view.Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnCancel, "field 'btnCancel'", com.norvirex.android.view.Button.class);
    target.tvSelectReason = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSelectReason, "field 'tvSelectReason'", com.norvirex.android.view.TextView.class);
    target.recycleThum = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.recycleThum, "field 'recycleThum'", androidx.recyclerview.widget.RecyclerView.class);
    target.etVideoTitle = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.etVideoTitle, "field 'etVideoTitle'", com.norvirex.android.view.EditText.class);
  }

  @Override
  public void unbind() {
    VideoNameDialogFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatchOver = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.tvSelectReason = null;
    target.recycleThum = null;
    target.etVideoTitle = null;
  }
}
