/*
 * Butter Knife binding for SignInWithPinActivity, which also fills btnForgot. The constructor
 * assigns each view field from source and attaches a SignInBackClickListener, given this binding
 * and the activity, to the back image. ivBackView keeps that view so unbind can detach the
 * listener after nulling the fields. Calling unbind a second time throws an IllegalStateException,
 * because target is already null by then.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.fcl.R;

import app.award.listeners.SignInBackClickListener;

public class SignInWithPinActivity_ViewBinding implements Unbinder {
  public SignInWithPinActivity target;

  public View ivBackView;

  public SignInWithPinActivity_ViewBinding(final SignInWithPinActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws when its id is missing or the view has another class, so the layout must
    // contain all six views.
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    target.btnShowPin = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnShowPin, "field 'btnShowPin'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnForgot = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnForgot, "field 'btnForgot'", Button.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    // The view is fetched untyped first so the same reference can be both cast into the field and
    // stored in ivBackView for the listener.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    target.ivBack = Utils.castView(view, com.norvirex.norvirex.R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new SignInBackClickListener(this, target));
    target.scrollView = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SignInWithPinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;
    target.btnShowPin = null;
    target.btnCancel = null;
    target.btnForgot = null;
    target.layoutNoInternet = null;
    target.ivBack = null;
    target.scrollView = null;

    // Removes the back listener, so the view no longer refers to the listener or, through it, to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
