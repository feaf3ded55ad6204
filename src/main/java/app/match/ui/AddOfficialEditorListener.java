/*
 * Hides the soft keyboard of AddNewOfficialActivity when the user presses the Done action in a
 * text field, and reports that event as consumed.
 */
package app.match.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvirex.norvirex.matches.AddNewOfficialActivity;
import com.norvirex.android.util.AppUtils;

public class AddOfficialEditorListener implements TextView.OnEditorActionListener {
    public final AddNewOfficialActivity activity;

    public AddOfficialEditorListener(AddNewOfficialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is handled here. Returning false for Next, Go and other actions
        // lets the framework apply its default handling, such as moving focus.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(activity);
            return true;
        }
        return false;
    }
}
