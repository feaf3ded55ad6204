/*
 * When run, scrolls SignInWithPinActivity's scroll view to its bottom, so it can be posted to run
 * after the current layout pass.
 */
package app.award.listeners;

import android.view.View;
import com.norvirex.norvirex.login.SignInWithPinActivity;

public class SignInScrollRunnable
        implements Runnable
{
  public final SignInWithPinActivity activity;

  public SignInScrollRunnable(SignInWithPinActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
  }
}
