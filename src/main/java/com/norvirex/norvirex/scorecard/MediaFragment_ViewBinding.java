/*
 * Ties MediaFragment's annotated fields to views in the inflated layout, and clears them again.
 * The constructor fills every field from the source view, and unbind nulls the same fields so the
 * fragment no longer holds those views.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class MediaFragment_ViewBinding implements Unbinder {
  public MediaFragment target;

  /**
   * Each lookup throws an exception that names the field when the id is missing from the layout
   * or, for typed lookups, when the view has the wrong class.
   */
  public MediaFragment_ViewBinding(MediaFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutNoMedia = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.layout_no_media, "field 'layoutNoMedia'");
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", Button.class);
    target.btnTakePhoto = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnTakePhoto, "field 'btnTakePhoto'", Button.class);
  }

  /**
   * Works only once: the target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    MediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mSwipeRefreshLayout = null;
    target.layoutNoMedia = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.btnAction = null;
    target.btnTakePhoto = null;
  }
}
