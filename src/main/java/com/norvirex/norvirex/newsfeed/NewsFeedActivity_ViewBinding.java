/*
 * Binds the views of a NewsFeedActivity screen to its fields and wires a click listener onto the
 * btn_Login view, then clears everything again in unbind. Each lookup is required, so a missing id
 * or a view of the wrong type makes the constructor throw. Only btn_Login gets a listener, and its
 * raw View is kept in btnLoginView so unbind can detach the listener after target.btnLogin is
 * nulled. unbind nulls the stored target before anything else, so a repeated call throws.
 */
package com.norvirex.norvirex.newsfeed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.CustomViewPager;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.newsfeed.NewsFeedLoginClickListener;

public class NewsFeedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which is how a repeated unbind is detected.
   */
  public NewsFeedActivity target;

  /**
   * Same view as target.btnLogin, kept so the listener can be removed after the target field is
   * cleared.
   */
  public View btnLoginView;

  public NewsFeedActivity_ViewBinding(final NewsFeedActivity target, View source) {
    this.target = target;

    View view;
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    target.layMain = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layMain, "field 'layMain'", RelativeLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvShowPin = Utils.findRequiredViewAsType(source, R.id.tvShowPin, "field 'tvShowPin'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.btnMaybeLate = Utils.findRequiredViewAsType(source, R.id.btnMaybeLate, "field 'btnMaybeLate'", com.norvirex.android.view.Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", com.norvirex.android.view.Button.class);
    target.layPin = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layPin, "field 'layPin'", LinearLayout.class);
    target.lnrBtm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnrBtm'", LinearLayout.class);
    // Fetched untyped and then cast, so the plain View can be stored in btnLoginView and handed a
    // listener; the description covers both the field and the click method.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btn_Login, "field 'btnLogin' and method 'btn_Login'");
    target.btnLogin = Utils.castView(view, com.norvirex.norvirex.R.id.btn_Login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // The listener is given this binding and the target.
    view.setOnClickListener(new NewsFeedLoginClickListener(this, target));
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.navigation = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    NewsFeedActivity target = this.target;
    // A second call finds target null and throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoInternet = null;
    target.layMain = null;
    target.btnRetry = null;
    target.progressBar = null;
    target.tvShowPin = null;
    target.tvPhoneNumber = null;
    target.btnMaybeLate = null;
    target.btnSubmit = null;
    target.layPin = null;
    target.lnrBtm = null;
    target.btnLogin = null;
    target.toolbar = null;
    target.viewPager = null;
    target.navigation = null;

    // Detached through the stored view because target.btnLogin was nulled a few lines earlier.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
