package app.award.listeners;

import com.norvirex.norvirex.login.VerificationActivity;

/**
 * When run, scrolls the verification scroll view fully to the bottom.
 */
public class VerificationScrollRunnable
        implements Runnable
{
  public final VerificationActivity activity;

  public VerificationScrollRunnable(VerificationActivity paramVerificationActivity)
  {
    this.activity = paramVerificationActivity;
  }

  @Override
  public void run()
  {
    // 130 scrolls down
    this.activity.scrollView.fullScroll(130);
  }
}
