/*
 * Timer callback that runs on a background thread and hands the resend re-enable work to the
 * activity's UI thread through TimerUiRunnable.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.VerificationActivity;

import java.util.TimerTask;

public class ResendTimerTask extends TimerTask {
  public final VerificationActivity activity;

  public ResendTimerTask(VerificationActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.runOnUiThread(new TimerUiRunnable(this));
  }
}
