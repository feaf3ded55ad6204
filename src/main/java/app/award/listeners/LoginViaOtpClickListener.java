/*
 * Routes a debounced click on the verification screen's OTP-login control to btnLoginViaOTP. The
 * base class drops rapid repeat clicks.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.VerificationActivity;
import com.norvirex.norvirex.login.VerificationActivity_ViewBinding;

public class LoginViaOtpClickListener extends DebouncingOnClickListener {
  public final VerificationActivity_ViewBinding binding;
  public final VerificationActivity activity;

  public LoginViaOtpClickListener(VerificationActivity_ViewBinding binding,
      VerificationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.btnLoginViaOTP(view);
  }
}
