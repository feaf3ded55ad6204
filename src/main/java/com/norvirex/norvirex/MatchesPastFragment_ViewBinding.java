/*
 * Binds the fragment's layout views to its public fields, wires the filter image's click, and
 * clears it all again on unbind. The constructor looks up each view by id in the source view
 * through ButterKnife's Utils, which fails when a required view is missing or has the wrong type.
 * It keeps the image view so unbind can detach its listener. unbind works once per binding; a
 * second call throws IllegalStateException.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;

import app.ui.handlers.PastMatchesFilterClickListener;

public class MatchesPastFragment_ViewBinding implements Unbinder {
  public MatchesPastFragment target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  public View viewImage;

  public MatchesPastFragment_ViewBinding(final MatchesPastFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.rvMatches, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_error = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.txt_error, "field 'txt_error'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    // The same lookup both fills ivImage and receives the click listener.
    view = Utils.findRequiredView(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage' and method 'filterClicked'");
    target.ivImage = Utils.castView(view, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
    viewImage = view;
    // Image clicks go to a PastMatchesFilterClickListener built with this binding and the
    // fragment.
    view.setOnClickListener(new PastMatchesFilterClickListener(this, target));
    target.btnAction = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnAction, "field 'btnAction'", Button.class);
  }

  @Override
  public void unbind() {
    MatchesPastFragment target = this.target;
    // Clearing target first means a repeated unbind fails fast on the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.txt_error = null;
    target.mSwipeRefreshLayout = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.btnAction = null;

    // Detaches the listener from the image view before the reference to it is dropped.
    viewImage.setOnClickListener(null);
    viewImage = null;
  }
}
