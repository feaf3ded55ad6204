package app.award.listeners;

import com.norvirex.norvirex.login.VerificationActivity;

/**
 * Runs on the UI thread for ResendTimerTask and re-enables the verification screen's resend
 * control.
 */
public class TimerUiRunnable implements Runnable {
  public final ResendTimerTask timerTask;

  public TimerUiRunnable(ResendTimerTask timerTask) {
    this.timerTask = timerTask;
  }

  @Override public void run() {
    VerificationActivity.setResendEnabled(timerTask.activity, true);
  }
}
