/*
 * Sends a debounced click on the verification screen's resend control to the activity's btnResend.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.VerificationActivity;
import com.norvirex.norvirex.login.VerificationActivity_ViewBinding;

public class ResendClickListener extends DebouncingOnClickListener {
  public final VerificationActivity_ViewBinding binding;
  public final VerificationActivity activity;

  public ResendClickListener(VerificationActivity_ViewBinding binding, VerificationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View v) {
    activity.btnResend(v);
  }
}
