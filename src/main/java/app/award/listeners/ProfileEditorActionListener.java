/*
 * Hides the soft keyboard when the user presses the Done action on a profile text field.
 */
package app.award.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvirex.norvirex.login.ProfileActivity;

import com.norvirex.android.util.AppUtils;

public class ProfileEditorActionListener implements TextView.OnEditorActionListener {
    public final ProfileActivity activity;

    public ProfileEditorActionListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true for Done marks the action consumed; any other action returns false so the
        // system applies its default behaviour.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            AppUtils.hideKeyboard(activity);
            handled = true;
        }
        return handled;
    }
}
