/*
 * Makes the keyboard's Done action press the activity's done button, so submitting from the
 * keyboard takes the same path as tapping the button.
 */
package app.award.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvirex.norvirex.login.ResetPinActivity;

public class ResetPinEditorActionListener implements TextView.OnEditorActionListener {
    public final ResetPinActivity activity;

    public ResetPinEditorActionListener(final ResetPinActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent event) {
        // Returning true consumes Done. Every other action returns false, so the system handles it
        // as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.btnDone.performClick();
            return true;
        }
        return false;
    }
}
