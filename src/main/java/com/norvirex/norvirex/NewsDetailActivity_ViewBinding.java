/*
 * Ties the view fields of NewsDetailActivity to views found by id under a root view, and later
 * releases them. The constructor looks up every view in one pass and keeps the activity as its
 * target. unbind nulls the same fields and the stored target, so each binding can be cleared just
 * once. The root view must already hold the inflated layout when the constructor runs, because
 * every lookup is required.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.util.CircleIndicator;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  public NewsDetailActivity target;

  /**
   * source is searched for each id. Butter Knife's required lookups throw IllegalStateException,
   * quoting the field text given, when an id is absent or the view has the wrong type. A partly
   * built binding is never returned.
   */
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tvNewsTitle, "field 'tvNewsTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The field webView is filled from the id tvNewsDetail, so the field name and the id differ,
    // and the view must be a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.tvNewsDetail, "field 'webView'", WebView.class);
    target.btnArticle = Utils.findRequiredViewAsType(source, R.id.btnArticle, "field 'btnArticle'", Button.class);
    target.btnScore = Utils.findRequiredViewAsType(source, R.id.btnScore, "field 'btnScore'", Button.class);
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    // From here on several ids come from com.norvirex.fcl.R rather than this package's R. The
    // inflated layout must carry views under both sets of ids.
    target.ivDefault = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivDefault, "field 'ivDefault'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    // The untyped lookup returns a plain View with no cast, so any widget type under viewEmpty is
    // accepted.
    target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
    // The share icons use this package's own R ids again, not the fcl ids.
    target.ivWhatsApp = Utils.findRequiredViewAsType(source, R.id.ivWhatsApp, "field 'ivWhatsApp'", ImageView.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.ivFacebook, "field 'ivFacebook'", ImageView.class);
    target.ivTwitter = Utils.findRequiredViewAsType(source, R.id.ivTwitter, "field 'ivTwitter'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // Unlike btnArticle and btnScore, which use the project's Button class, this one is typed as
    // the platform android.widget.Button.
    target.btnRetry = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnRetry, "field 'btnRetry'", android.widget.Button.class);
    // vHide takes the view with the layoutNoInternet id, and that view may be of any type.
    target.vHide = Utils.findRequiredView(source, com.norvirex.fcl.R.id.layoutNoInternet, "field 'vHide'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layCoordinate, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.layNewsDetails = Utils.findRequiredViewAsType(source, R.id.layNewsDetails, "field 'layNewsDetails'", LinearLayout.class);
    target.pagerImages = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.pagerImages, "field 'pagerImages'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be reached through it.
    NewsDetailActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is nulled here, in the same order, so the activity keeps no
    // views after unbinding. A field added to the constructor needs a matching line in this list.
    target.tvNewsTitle = null;
    target.tvDate = null;
    target.webView = null;
    target.btnArticle = null;
    target.btnScore = null;
    target.img_left = null;
    target.img_right = null;
    target.ivDefault = null;
    target.toolbar = null;
    target.collapsing_toolbar = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.ivWhatsApp = null;
    target.ivFacebook = null;
    target.ivTwitter = null;
    target.ivMore = null;
    target.btnRetry = null;
    target.vHide = null;
    target.coordinatorLayout = null;
    target.progressBar = null;
    target.appBarLayout = null;
    target.layNewsDetails = null;
    target.pagerImages = null;
    target.indicator = null;
  }
}
