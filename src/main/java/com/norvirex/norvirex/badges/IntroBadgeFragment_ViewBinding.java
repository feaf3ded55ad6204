/*
 * Finds the badge intro dialog's three clickable views in the inflated layout, stores each on the
 * target fragment with a type check, and attaches a listener that holds both this binding and the
 * fragment. unbind reverses this by clearing the fragment's fields and detaching each listener. It
 * may run only once.
 */
package com.norvirex.norvirex.badges;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.R;

import app.badge.ui.AllBadgesClickListener;
import app.badge.ui.IntroBackClickListener;
import app.badge.ui.LastBadgeClickListener;

/**
 * Binds the badge intro dialog's three clickable views to their handler methods and keeps them so
 * unbind can detach the listeners.
 */
public class IntroBadgeFragment_ViewBinding implements Unbinder {
  public IntroBadgeFragment target;

  public View viewBtnBack;

  public View viewBtnAllBadges;

  public View viewIvLastBadge;

  /**
   * findRequiredView throws when an id is missing from the layout, and castView throws when the
   * view has the wrong type; the quoted text names the field in the error message.
   */
  public IntroBadgeFragment_ViewBinding(final IntroBadgeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'btnBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // The raw view is kept here so unbind can still remove its listener after the fragment's field
    // is cleared.
    viewBtnBack = view;
    view.setOnClickListener(new IntroBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnAllBadges, "field 'btnAllBadges' and method 'btnAllBadges'");
    target.btnAllBadges = Utils.castView(view, R.id.btnAllBadges, "field 'btnAllBadges'", Button.class);
    viewBtnAllBadges = view;
    view.setOnClickListener(new AllBadgesClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ivLastBadge, "field 'ivLastBadge' and method 'ivLastBadge'");
    target.ivLastBadge = Utils.castView(view, R.id.ivLastBadge, "field 'ivLastBadge'", ImageView.class);
    viewIvLastBadge = view;
    view.setOnClickListener(new LastBadgeClickListener(this, target));
  }

  @Override
  public void unbind() {
    IntroBadgeFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnAllBadges = null;
    target.ivLastBadge = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAllBadges.setOnClickListener(null);
    viewBtnAllBadges = null;
    viewIvLastBadge.setOnClickListener(null);
    viewIvLastBadge = null;
  }
}
