/*
 * Hides the soft keyboard when the Done action fires on the player-search field of
 * AddOrSearchPlayerFragment.
 */
package app.match.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvirex.norvirex.matches.AddOrSearchPlayerFragment;

import com.norvirex.android.util.AppUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final AddOrSearchPlayerFragment fragment;

    public SearchEditorActionListener(AddOrSearchPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks Done as handled; any other action returns false, so the platform's
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(fragment.getActivity());
            return true;
        }
        return false;
    }
}
