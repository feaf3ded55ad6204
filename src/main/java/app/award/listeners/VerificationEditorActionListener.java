/*
 * Lets the keyboard's Done action on VerificationActivity run the same btnVerifyOtp handler as the
 * verify button, passing that button as the view.
 */
package app.award.listeners;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norvirex.norvirex.login.VerificationActivity;

public class VerificationEditorActionListener
        implements TextView.OnEditorActionListener
{
  public final VerificationActivity activity;

  public VerificationEditorActionListener(VerificationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // Only IME_ACTION_DONE is handled here.
    if (actionId == EditorInfo.IME_ACTION_DONE)
    {
      this.activity.btnVerifyOtp(this.activity.btnVerifyOtp);
      // Returning true consumes Done. Returning false below leaves every other action to its
      // default handling.
      return true;
    }
    return false;
  }
}
