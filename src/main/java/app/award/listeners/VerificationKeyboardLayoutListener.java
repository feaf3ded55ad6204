package app.award.listeners;

import android.view.View;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.norvirex.norvirex.login.VerificationActivity;

/**
 * On every layout pass, scrolls the verification screen to the top or bottom depending on whether
 * the keyboard takes up window height.
 */
public class VerificationKeyboardLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final VerificationActivity activity;

  public VerificationKeyboardLayoutListener(VerificationActivity paramVerificationActivity)
  {
    this.activity = paramVerificationActivity;
  }

  @Override
  public void onGlobalLayout()
  {
    // A bar height stays 0 when its system dimension is not found.
    int i = this.activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
    int j = 0;
    if (i > 0)
      j = this.activity.getResources().getDimensionPixelSize(i);
    int k = this.activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
    int m = 0;
    if (k > 0)
      m = this.activity.getResources().getDimensionPixelSize(k);
    Rect localRect = new Rect();
    // Example: root 1920 px, status bar 72, navigation bar 96 and visible frame 1000 give 752, so
    // the view scrolls down (130).
    this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
    // scroll up when nothing covers the window, down while the keyboard is shown
    if (this.activity.scrollView.getRootView().getHeight() - (m + j + localRect.height()) <= 0)
    {
      this.activity.scrollView.fullScroll(View.FOCUS_UP);
      return;
    }
    this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
  }
}
