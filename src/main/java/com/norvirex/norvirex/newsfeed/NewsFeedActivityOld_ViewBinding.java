/*
 * Fills a NewsFeedActivityOld's view fields from a source view and attaches click listeners to the
 * tvNewFeed and btn_Login views, then reverses both in unbind. The constructor looks up each id
 * under source, casts it to the field's type and assigns it to the target. For the two clickable
 * views it also keeps the untyped View in this binding, so unbind can still detach their listeners
 * after the target's fields are cleared. unbind clears the stored target first, so only the first
 * call succeeds and any later call throws.
 */
package com.norvirex.norvirex.newsfeed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.newsfeed.NewsFeedOldLoginClickListener;
import app.newsfeed.NewsFeedOldNewFeedClickListener;

public class NewsFeedActivityOld_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled; it is non-null from construction until the first unbind,
   * and that null is what marks the binding as already cleared.
   */
  public NewsFeedActivityOld target;

  /**
   * Same view as target.tvNewFeed, held here so its listener can be removed even after unbind has
   * nulled the target field.
   */
  public View tvNewFeedView;

  /**
   * Same view as target.btnLogin, held for the same reason as tvNewFeedView.
   */
  public View btnLoginView;

  /**
   * Every lookup is required. A missing id or a view of another type throws, and the quoted
   * description names the field in that error. Ids written as com.norvirex.norvirex.R come
   * from that class; the rest come from the imported fcl R.
   */
  public NewsFeedActivityOld_ViewBinding(final NewsFeedActivityOld target, View source) {
    this.target = target;

    View view;
    target.recyclerViewNewsFeed = Utils.findRequiredViewAsType(source, R.id.rvDashboard, "field 'recyclerViewNewsFeed'", RecyclerView.class);
    target.rvTopBar = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rvTopBar, "field 'rvTopBar'", RecyclerView.class);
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
    // Lookup and cast are split so the plain View can be kept in tvNewFeedView and given a
    // listener; the description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.tvNewFeed, "field 'tvNewFeed' and method 'tvNewFeed'");
    target.tvNewFeed = Utils.castView(view, com.norvirex.norvirex.R.id.tvNewFeed, "field 'tvNewFeed'", TextView.class);
    tvNewFeedView = view;
    // The listener receives this binding and the target, so it is tied to this binding's lifetime
    // until unbind detaches it.
    view.setOnClickListener(new NewsFeedOldNewFeedClickListener(this, target));
    target.lnrBtm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnrBtm'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btn_Login, "field 'btnLogin' and method 'btn_Login'");
    target.btnLogin = Utils.castView(view, com.norvirex.norvirex.R.id.btn_Login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new NewsFeedOldLoginClickListener(this, target));
    // Looked up without a type, so any View subclass at viewHeader is accepted for headerView.
    target.headerView = Utils.findRequiredView(source, R.id.viewHeader, "field 'headerView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NewsFeedActivityOld target = this.target;
    // A second unbind reaches here with target already null and fails instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewNewsFeed = null;
    target.rvTopBar = null;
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
    target.toolbar = null;

    // Listeners go last, through the views stored in this binding, because the target's references
    // are already null at this point.
    tvNewFeedView.setOnClickListener(null);
    tvNewFeedView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
