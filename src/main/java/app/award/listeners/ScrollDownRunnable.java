package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.SignUpActivity;

/**
 * Scrolls the sign-up activity's scroll view to its bottom when run.
 */
public class ScrollDownRunnable implements Runnable {
  public final SignUpActivity activity;

  public ScrollDownRunnable(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.scrollView.fullScroll(View.FOCUS_DOWN);
  }
}
