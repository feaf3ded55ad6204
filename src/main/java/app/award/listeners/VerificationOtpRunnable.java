/*
 * When run, sets VerificationActivity's timer-finished flag to true through setTimerFinished. It
 * changes that state only and does no view work.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.VerificationActivity;

public class VerificationOtpRunnable
        implements Runnable
{
  public final VerificationActivity activity;

  public VerificationOtpRunnable(VerificationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    VerificationActivity.setTimerFinished(this.activity, true);
  }
}
