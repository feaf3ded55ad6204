/*
 * Binds ShareBottomSheetFragment's layout and progress views and attaches click listeners to the
 * five share cards. Each listener is built from this binding and the fragment. Each card view is
 * kept in a field so unbind can detach its listener and release it. Lookups are required: a
 * missing view stops the binding with an error naming the field or method it was meant for.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.handlers.FacebookClickListener;
import app.ui.handlers.InstagramClickListener;
import app.ui.handlers.ShareMoreClickListener;
import app.ui.handlers.ShareTwitterClickListener;
import app.ui.handlers.WhatsAppClickListener;

public class ShareBottomSheetFragment_ViewBinding implements Unbinder {
  public ShareBottomSheetFragment target;

  public View cardWhatsAppView;

  public View cardFacebookView;

  public View cardInstagramView;

  public View cardTwitterView;

  public View cardMoreView;

  public ShareBottomSheetFragment_ViewBinding(final ShareBottomSheetFragment target, View source) {
    this.target = target;

    // Reused for each card lookup in turn. The matching card field keeps the reference that unbind
    // needs.
    View view;
    target.layMain = Utils.findRequiredViewAsType(source, R.id.layMain, "field 'layMain'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The description string names the fragment's @OnClick method for this card, and it is only
    // used in the error when the view is missing.
    view = Utils.findRequiredView(source, R.id.cardWhatsApp, "method 'onWhatsAppClick'");
    cardWhatsAppView = view;
    view.setOnClickListener(new WhatsAppClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cardFacebook, "method 'onFacebookClick'");
    cardFacebookView = view;
    view.setOnClickListener(new FacebookClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cardInstagram, "method 'onInstagramClick'");
    cardInstagramView = view;
    view.setOnClickListener(new InstagramClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cardTwitter, "method 'onTwitterClick'");
    cardTwitterView = view;
    view.setOnClickListener(new ShareTwitterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cardMore, "method 'onMoreClick'");
    cardMoreView = view;
    view.setOnClickListener(new ShareMoreClickListener(this, target));
  }

  @Override
  public void unbind() {
    ShareBottomSheetFragment target = this.target;
    // Guards against a second unbind. Clearing target first means any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layMain = null;
    target.progressBar = null;

    // Removing each listener releases its reference to this binding and the fragment before the
    // field is nulled.
    cardWhatsAppView.setOnClickListener(null);
    cardWhatsAppView = null;
    cardFacebookView.setOnClickListener(null);
    cardFacebookView = null;
    cardInstagramView.setOnClickListener(null);
    cardInstagramView = null;
    cardTwitterView.setOnClickListener(null);
    cardTwitterView = null;
    cardMoreView.setOnClickListener(null);
    cardMoreView = null;
  }
}
