package app.award.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvirex.norvirex.login.SignUpActivity;

import com.norvirex.android.util.AppUtils;

/**
 * Hides the keyboard for the phone-number field when the IME reports the done action.
 */
public class SignUpEditorActionListener implements TextView.OnEditorActionListener {
  public final SignUpActivity activity;

  public SignUpEditorActionListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      AppUtils.hideKeyboard(activity, activity.etPhoneNumber);
      // Returning true consumes only the done action; every other action returns false and falls
      // through to the default handling.
      return true;
    }
    return false;
  }
}
