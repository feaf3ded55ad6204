/*
 * Connects a VerificationActivity to the views under a root view. The constructor looks up each
 * view by id and stores it in the matching activity field. For the five buttons it also records
 * the view here and installs a click listener built from this binding and the activity. unbind
 * must follow the constructor and may run only once: it nulls every activity field it set, then
 * removes each stored button's listener.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.GifView;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

import app.award.listeners.VerifyOtpClickListener;
import app.award.listeners.ResendClickListener;
import app.award.listeners.LoginViaOtpClickListener;
import app.award.listeners.LaterClickListener;
import app.award.listeners.VerificationBackClickListener;

public class VerificationActivity_ViewBinding implements Unbinder {
  public VerificationActivity target;

  /**
   * This and the four fields below hold the clickable views, so unbind can clear their listeners
   * after the activity's own fields are nulled.
   */
  public View verifyOtpButton;

  public View resendButton;

  public View loginViaOtpButton;

  public View laterButton;

  public View backButton;

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if no view with the id exists or if it has a different type; the quoted
    // text only names the field in that error.
    target.ilayoutEnterCode = Utils.findRequiredViewAsType(source, R.id.ilCode, "field 'ilayoutEnterCode'", TextInputLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvSmsAcknoledge = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSmsAcknoledge, "field 'tvSmsAcknoledge'", TextView.class);
    target.tvActivationCode = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvActivationCode, "field 'tvActivationCode'", TextView.class);
    target.tvDontReceiveCode = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvDontReceiveCode, "field 'tvDontReceiveCode'", TextView.class);
    // For views that also get a listener, the view is found untyped first, since the same
    // reference is both cast into the activity field and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btnVerifyOtp, "field 'btnVerifyOtp' and method 'btnVerifyOtp'");
    target.btnVerifyOtp = Utils.castView(view, com.norvirex.norvirex.R.id.btnVerifyOtp, "field 'btnVerifyOtp'", Button.class);
    verifyOtpButton = view;
    // The listener gets this binding as well as the activity; the next four clickable views follow
    // the same pattern.
    view.setOnClickListener(new VerifyOtpClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btnResend, "field 'btnResend' and method 'btnResend'");
    target.btnResend = Utils.castView(view, com.norvirex.norvirex.R.id.btnResend, "field 'btnResend'", Button.class);
    resendButton = view;
    view.setOnClickListener(new ResendClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btnLoginViaOTP, "field 'btnLoginViaOTP' and method 'btnLoginViaOTP'");
    target.btnLoginViaOTP = Utils.castView(view, com.norvirex.norvirex.R.id.btnLoginViaOTP, "field 'btnLoginViaOTP'", Button.class);
    loginViaOtpButton = view;
    view.setOnClickListener(new LoginViaOtpClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btnLater, "field 'btnLater' and method 'btnLater'");
    target.btnLater = Utils.castView(view, com.norvirex.norvirex.R.id.btnLater, "field 'btnLater'", Button.class);
    laterButton = view;
    view.setOnClickListener(new LaterClickListener(this, target));
    target.layOr = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layOr, "field 'layOr'", LinearLayout.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.GifImageView, "field 'gifImageView'", GifView.class);
    // The back control is an ImageView, yet it is wired the same way as the buttons.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    target.ivBack = Utils.castView(view, com.norvirex.norvirex.R.id.ivBack, "field 'ivBack'", ImageView.class);
    backButton = view;
    view.setOnClickListener(new VerificationBackClickListener(this, target));
    target.scrollView = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // Reading target into a local first lets the method check and clear the field before the views
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ilayoutEnterCode = null;
    target.etCode = null;
    target.tvPhoneNumber = null;
    target.tvSmsAcknoledge = null;
    target.tvActivationCode = null;
    target.tvDontReceiveCode = null;
    target.btnVerifyOtp = null;
    target.btnResend = null;
    target.btnLoginViaOTP = null;
    target.btnLater = null;
    target.layOr = null;
    target.layoutNoInternet = null;
    target.gifImageView = null;
    target.ivBack = null;
    target.scrollView = null;

    // Each stored view has its listener set to null and is then dropped, so the views no longer
    // point at the listener objects built in the constructor.
    verifyOtpButton.setOnClickListener(null);
    verifyOtpButton = null;
    resendButton.setOnClickListener(null);
    resendButton = null;
    loginViaOtpButton.setOnClickListener(null);
    loginViaOtpButton = null;
    laterButton.setOnClickListener(null);
    laterButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
