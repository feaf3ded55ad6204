/*
 * Makes the keyboard's Done action press the activity's submit button.
 */
package app.newsfeed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class SubmitOnEnterListener implements TextView.OnEditorActionListener {
    public final NewsFeedActivityOld activity;
    public SubmitOnEnterListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is handled; other actions go to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.btnSubmit.performClick();
            // Returning true marks the action as consumed.
            return true;
        }
        return false;
    }
}
