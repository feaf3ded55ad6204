/*
 * Keyboard action listener for the news feed activity. It turns the IME Done action into a click
 * on the submit button, so Done and tapping submit go through the same handler.
 */
package app.newsfeed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class NewsFeedEditorActionListener implements TextView.OnEditorActionListener {
    public final NewsFeedActivity activity;

    public NewsFeedEditorActionListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true consumes Done. Any other action returns false, so the text view handles
        // it as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.btnSubmit.performClick();
            return true;
        }
        return false;
    }
}
