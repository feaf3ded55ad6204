/*
 * ButterKnife view binding for ViewAllPlayerActivity: the constructor looks up each required view
 * inside the given root view and assigns it to the activity's public fields, and unbind sets those
 * fields back to null. A binding can be unbound once; a second call throws.
 */
package com.norvirex.norvirex.newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class ViewAllPlayerActivity_ViewBinding implements Unbinder {
  public ViewAllPlayerActivity target;

  public ViewAllPlayerActivity_ViewBinding(ViewAllPlayerActivity target, View source) {
    this.target = target;

    // Required lookups fail with an exception naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    target.viewEmpty = Utils.findRequiredView(source, R.id.layoutEmptyView, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    // The player grid is bound to the recycle_notification id, the RecyclerView in the shared
    // notification layout.
    target.recyclePlayers = Utils.findRequiredViewAsType(source, R.id.recycle_notification, "field 'recyclePlayers'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ViewAllPlayerActivity target = this.target;
    // The target is cleared on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing the fields, so it no longer holds on to the
    // activity.
    this.target = null;

    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.layoutNoInternet = null;
    target.recyclePlayers = null;
    target.swipeLayout = null;
    target.progressBar = null;
  }
}
