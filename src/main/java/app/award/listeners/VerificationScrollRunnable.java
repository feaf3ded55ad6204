/*
 * When run, scrolls VerificationActivity's scroll view to its bottom, so it can be posted to run
 * after the current layout pass.
 */
package app.award.listeners;

import android.view.View;
import com.norvirex.norvirex.login.VerificationActivity;

public class VerificationScrollRunnable
        implements Runnable
{
  public final VerificationActivity activity;

  public VerificationScrollRunnable(VerificationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
  }
}
