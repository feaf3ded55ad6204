/*
 * Hides the soft keyboard when the add-player fragment's text field reports editor action id 6,
 * and consumes only that action.
 */
package app.match.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.norvirex.norvirex.matches.AddPlayerFragment;

import com.norvirex.android.util.AppUtils;

public class AddPlayerEditorActionListener implements TextView.OnEditorActionListener {

    public final AddPlayerFragment fragment;

    public AddPlayerEditorActionListener(AddPlayerFragment addPlayerFragment) {
        fragment = addPlayerFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning false for any other action id leaves it to the text view's default handling.
        if (i != 6) {
            return false;
        }
        AppUtils.hideKeyboard(fragment.getActivity());
        return true;
    }
}
