/*
 * Binds the activity's three view fields to views found in the given source view, and clears them
 * again on unbind.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;

public class VideoYouTubePlayerActivity_ViewBinding implements Unbinder {
  public VideoYouTubePlayerActivity target;

  public VideoYouTubePlayerActivity_ViewBinding(VideoYouTubePlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.layMain = Utils.findRequiredViewAsType(source, R.id.layMain, "field 'layMain'", RelativeLayout.class);
    target.ivBannerView = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivBannerView, "field 'ivBannerView'", ImageView.class);
    target.tvActionButton = Utils.findRequiredViewAsType(source, R.id.tvActionButton, "field 'tvActionButton'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoYouTubePlayerActivity target = this.target;
    // A second unbind throws, since target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layMain = null;
    target.ivBannerView = null;
    target.tvActionButton = null;
  }
}
