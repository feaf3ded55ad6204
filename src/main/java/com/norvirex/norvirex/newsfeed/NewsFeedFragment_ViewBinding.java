/*
 * Binds the views of a NewsFeedFragment from its source view into the fragment's fields and
 * attaches click listeners to the tvNewFeed and btn_Login views. Each view is found by id under
 * source and cast to the field's declared type, and the constructor throws on a missing id or a
 * wrong type. The two clickable views are also stored untyped in this binding, so unbind can
 * remove their listeners after it has nulled the fragment's fields. unbind works once: it clears
 * the stored target first, and a later call throws.
 */
package com.norvirex.norvirex.newsfeed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.newsfeed.LoginClickListener;
import app.newsfeed.NewFeedClickListener;

public class NewsFeedFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; reset to null by the first unbind.
   */
  public NewsFeedFragment target;

  /**
   * Same view as target.tvNewFeed, held here to detach its listener during unbind.
   */
  public View tvNewFeedView;

  /**
   * Same view as target.btnLogin, held for the same purpose.
   */
  public View btnLoginView;

  public NewsFeedFragment_ViewBinding(NewsFeedFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewNewsFeed = Utils.findRequiredViewAsType(source, R.id.rvDashboard, "field 'recyclerViewNewsFeed'", RecyclerView.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    target.layMain = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layMain, "field 'layMain'", RelativeLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvShowPin = Utils.findRequiredViewAsType(source, R.id.tvShowPin, "field 'tvShowPin'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.btnMaybeLate = Utils.findRequiredViewAsType(source, R.id.btnMaybeLate, "field 'btnMaybeLate'", com.norvirex.android.view.Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", com.norvirex.android.view.Button.class);
    target.layPin = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layPin, "field 'layPin'", LinearLayout.class);
    target.cvNewFeed = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.cvNewFeed, "field 'cvNewFeed'", CardView.class);
    // Split into an untyped lookup and a cast so the raw View can be saved and given a listener;
    // the description lists both the field and the click method for error messages.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.tvNewFeed, "field 'tvNewFeed' and method 'tvNewFeed'");
    target.tvNewFeed = Utils.castView(view, com.norvirex.norvirex.R.id.tvNewFeed, "field 'tvNewFeed'", TextView.class);
    tvNewFeedView = view;
    // The listener receives both this binding and the fragment.
    view.setOnClickListener(new NewFeedClickListener(this, target));
    target.lnrBtm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnrBtm'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btn_Login, "field 'btnLogin' and method 'btn_Login'");
    target.btnLogin = Utils.castView(view, com.norvirex.norvirex.R.id.btn_Login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // Same pattern as tvNewFeed, with its own listener class.
    view.setOnClickListener(new LoginClickListener(this, target));
    // Looked up untyped, so any View subclass at viewHeader is accepted.
    target.headerView = Utils.findRequiredView(source, R.id.viewHeader, "field 'headerView'");
  }

  @Override
  public void unbind() {
    NewsFeedFragment target = this.target;
    // A repeated unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewNewsFeed = null;
    target.layoutNoInternet = null;
    target.layMain = null;
    target.btnRetry = null;
    target.progressBar = null;
    target.mSwipeRefreshLayout = null;
    target.tvShowPin = null;
    target.tvPhoneNumber = null;
    target.btnMaybeLate = null;
    target.btnSubmit = null;
    target.layPin = null;
    target.cvNewFeed = null;
    target.tvNewFeed = null;
    target.lnrBtm = null;
    target.btnLogin = null;
    target.headerView = null;

    // Listeners are removed through the saved views, since the fragment's fields are already null
    // here.
    tvNewFeedView.setOnClickListener(null);
    tvNewFeedView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
