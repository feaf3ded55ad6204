/*
 * Starts a search when the keyboard's search action is pressed, first marking it as a keyword
 * search. Returning true consumes that action; any other action returns false, so the default
 * handling still runs.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvirex.norvirex.GlobalSearchActivity;

/**
 * Keyboard search button click, trigger search
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final GlobalSearchActivity activity;

    public SearchEditorActionListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            activity.setSearchWithoutKeyword(activity, false);

            GlobalSearchActivity.triggerSearch(activity);
            return true;
        }
        return false;
    }
}
