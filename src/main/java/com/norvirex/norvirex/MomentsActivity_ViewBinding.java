/*
 * Connects MomentsActivity's seven view fields to views in the given layout, and unbind clears
 * them again.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;

public class MomentsActivity_ViewBinding implements Unbinder {
  public MomentsActivity target;

  /**
   * Every lookup is required, so a missing id or a view of another type fails here, with the
   * quoted field name in the error message.
   */
  public MomentsActivity_ViewBinding(MomentsActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_tournament, "field 'mRecycleView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_error = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.txt_error, "field 'txt_error'", TextView.class);
    target.mainRel = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.mainLayoutForTab, "field 'mainRel'", RelativeLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.vHide = Utils.findRequiredView(source, com.norvirex.fcl.R.id.layoutNoInternet, "field 'vHide'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MomentsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.progressBar = null;
    target.txt_error = null;
    target.mainRel = null;
    target.btnRetry = null;
    target.vHide = null;
    target.mSwipeRefreshLayout = null;
  }
}
