/*
 * Hides the soft keyboard when a text field reports the Done editor action; the fragment is used
 * only to reach its host activity.
 */
package app.match.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvirex.norvirex.matches.AddOrSearchTeamFragment;

import com.norvirex.android.util.AppUtils;

public class AddOrSearchTeamCityEditorListener implements TextView.OnEditorActionListener {
    public final AddOrSearchTeamFragment fragment;

    public AddOrSearchTeamCityEditorListener(AddOrSearchTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes Done. Any other action id returns false, so the framework keeps
        // its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(fragment.getActivity());
            return true;
        }
        return false;
    }
}
