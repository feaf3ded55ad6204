/*
 * On the keyboard's Done action, hides the soft keyboard for the activity's hidden PIN field and
 * consumes the event. Other actions return false. Unlike the reset-PIN listener, Done here submits
 * nothing.
 */
package app.award.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.login.SignInWithPinActivity;

public class SignInPinEditorActionListener implements TextView.OnEditorActionListener {
    public final SignInWithPinActivity activity;

    public SignInPinEditorActionListener(final SignInWithPinActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideSoftKeyboard(activity, activity.hiddenPinField);
            return true;
        }
        return false;
    }
}
