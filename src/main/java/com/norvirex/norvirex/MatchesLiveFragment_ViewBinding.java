/*
 * Binds the views of the live-match layout onto a MatchesLiveFragment and attaches a
 * FilterClickListener, built from this binding and the fragment, to the image view. Each lookup
 * throws if the id is missing or the view has the wrong class. The clicked view is kept in
 * imageClickView, so unbind() can detach its listener after clearing the fragment's fields.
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

import app.ui.handlers.FilterClickListener;

public class MatchesLiveFragment_ViewBinding implements Unbinder {
   public MatchesLiveFragment target;

   public View imageClickView;

   public MatchesLiveFragment_ViewBinding(final MatchesLiveFragment target, View source) {
      this.target = target;

      View view;
      target.recyclerView = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.rvMatches, "field 'recyclerView'", RecyclerView.class);
      target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
      target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      // viewEmpty is bound as a plain View, so no class check applies to it.
      target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
      target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
      // The image is looked up untyped first, so the same view can both take the click listener
      // and be cast into the field. The description names both uses for the error message.
      view = Utils.findRequiredView(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage' and method 'filterClicked'");
      target.ivImage = Utils.castView(view, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
      imageClickView = view;
      view.setOnClickListener(new FilterClickListener(this, target));
      target.btnAction = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnAction, "field 'btnAction'", Button.class);
   }

   @Override
   public void unbind() {
      MatchesLiveFragment target = this.target;
      // Calling unbind() twice throws, because target is already null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.recyclerView = null;
      target.progressBar = null;
      target.mSwipeRefreshLayout = null;
      target.viewEmpty = null;
      target.tvTitle = null;
      target.tvDetail = null;
      target.ivImage = null;
      target.btnAction = null;

      // Removing the listener means clicks made after unbinding no longer reach the
      // FilterClickListener; the view reference is then dropped.
      imageClickView.setOnClickListener(null);
      imageClickView = null;
   }
}
