/*
 * Connects TournamentFragment's fields to views in an inflated layout and releases them again. The
 * constructor looks up every view by id, and each Utils.findRequired call fails if its view is
 * missing or of the wrong type. It also routes ivImage clicks to TournamentFilterClickListener.
 * unbind nulls each field, detaches that click listener, and throws if called a second time.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import app.tournament.ui.TournamentFilterClickListener;

public class TournamentFragment_ViewBinding implements Unbinder {
  public TournamentFragment target;

  /**
   * Kept so unbind can remove the click listener after target.ivImage has been nulled.
   */
  public View ivImageView;

  public TournamentFragment_ViewBinding(final TournamentFragment target, View source) {
    this.target = target;

    View view;
    target.recycleTournament = Utils.findRequiredViewAsType(source, R.id.recycle_tournament, "field 'recycleTournament'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    // One lookup serves both the ivImage field and its click handler.
    view = Utils.findRequiredView(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage' and method 'filterClicked'");
    target.ivImage = Utils.castView(view, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new TournamentFilterClickListener(this, target));
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnAction = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnAction, "field 'btnAction'", Button.class);
    target.btnActionSecondary = Utils.findRequiredViewAsType(source, R.id.btnActionSecondary, "field 'btnActionSecondary'", Button.class);
    target.vHide = Utils.findRequiredView(source, R.id.layoutGuestUser, "field 'vHide'");
  }

  @Override
  public void unbind() {
    TournamentFragment target = this.target;
    // A cleared target marks the binding as used up, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleTournament = null;
    target.progressBar = null;
    target.mSwipeRefreshLayout = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.btnLogin = null;
    target.btnAction = null;
    target.btnActionSecondary = null;
    target.vHide = null;

    // Uses the saved reference because the fragment's own field was already nulled above.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
  }
}
