package app.award.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.norvirex.norvirex.login.SignUpActivity;

/**
 * Scrolls the sign-up form whenever the window layout changes, toward the top or the bottom
 * depending on whether the soft keyboard seems to take space.
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final SignUpActivity activity;

  public KeyboardLayoutListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    // A missing system dimension gives identifier 0, which leaves that bar height at 0.
    int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
    int navigation_bar_height = 0;
    if (resourceId > 0) {
      navigation_bar_height = activity.getResources().getDimensionPixelSize(resourceId);
    }

    resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");

    int statusBarHeight = 0;
    if (resourceId > 0) {
      statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
    }

    Rect r = new Rect();
    View view = activity.getWindow().getDecorView();
    view.getWindowVisibleDisplayFrame(r);
    // Example: root 1920, visible frame 1776, status bar 72, nav bar 72 gives 0, so it scrolls up.
    // If the visible frame shrinks to 976, the difference is 800, so it scrolls down to keep the
    // lower fields in view.
    int heightDiff = activity.scrollView.getRootView().getHeight() - (r.height() + statusBarHeight + navigation_bar_height);
    if (heightDiff <= 0) {
      activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    } else {
      activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
  }
}
