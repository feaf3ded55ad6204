/*
 * Links BadgesFragment's view fields to the views in an inflated layout and clears them again. The
 * constructor assigns seven views from source, casting all of them except viewEmpty. unbind sets
 * those seven fields back to null, and it can only be called once.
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

public class BadgesFragment_ViewBinding implements Unbinder {
  public BadgesFragment target;

  public BadgesFragment_ViewBinding(BadgesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvMatches, "field 'recyclerView'", RecyclerView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    // viewEmpty is fetched without a cast because its field is typed as View.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BadgesFragment target = this.target;
    // The first unbind clears target, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_error = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.progressBar = null;
  }
}
