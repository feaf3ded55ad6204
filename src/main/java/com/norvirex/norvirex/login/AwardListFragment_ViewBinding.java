/*
 * Links AwardListFragment's view fields to the views in an inflated layout and clears them again.
 * The constructor looks up each id in source and assigns the views to the target. viewEmpty is
 * fetched as a plain View; the other six are cast to their declared types. unbind sets all seven
 * fields back to null.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class AwardListFragment_ViewBinding implements Unbinder {
  public AwardListFragment target;

  public AwardListFragment_ViewBinding(AwardListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has the wrong type, so a
    // layout without these ids fails while binding.
    target.recyclerAward = Utils.findRequiredViewAsType(source, R.id.rvStates, "field 'recyclerAward'", RecyclerView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // No cast is needed because the field is typed as View.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AwardListFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAward = null;
    target.txt_error = null;
    target.progressBar = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
  }
}
