/*
 * Keeps VerificationActivity's scroll view placed as the window's visible area changes. On each
 * global layout pass it compares the root view height with the visible frame plus the status and
 * navigation bar heights, then scrolls fully up or fully down.
 */
package app.award.listeners;

import android.view.View;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.norvirex.norvirex.login.VerificationActivity;

public class VerificationKeyboardLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final VerificationActivity activity;

  public VerificationKeyboardLayoutListener(VerificationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout()
  {
    // Both bar heights are read from the platform's dimen resources. getIdentifier returns 0 for
    // an unknown name, so a missing bar adds 0 px to the sum.
    int navigationBarId = this.activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
    int navigationBarHeight = 0;
    if (navigationBarId > 0)
      navigationBarHeight = this.activity.getResources().getDimensionPixelSize(navigationBarId);
    int statusBarId = this.activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
    int statusBarHeight = 0;
    if (statusBarId > 0)
      statusBarHeight = this.activity.getResources().getDimensionPixelSize(statusBarId);
    Rect visibleFrame = new Rect();
    // Example: root 1920 px, status bar 72, navigation bar 96 and visible frame 1000 give 752, so
    // the view scrolls down.
    this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
    // scroll up when nothing covers the window, down while the keyboard is shown
    if (this.activity.scrollView.getRootView().getHeight() - (statusBarHeight + navigationBarHeight + visibleFrame.height()) <= 0)
    {
      // Returning here keeps the later scroll to the bottom from overriding this one.
      this.activity.scrollView.fullScroll(View.FOCUS_UP);
      return;
    }
    // A positive remainder means part of the window is hidden below the visible frame. Because
    // this runs on every layout pass, the scroll repeats whenever layout changes.
    this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
  }
}
