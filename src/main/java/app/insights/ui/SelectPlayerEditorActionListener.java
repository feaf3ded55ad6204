/*
 * Runs the activity's validateSearch when the keyboard's search action fires and consumes the
 * event by returning true. Any other action returns false and is left to default handling.
 */
package app.insights.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvirex.norvirex.insights.SelectPlayerActivity;

public class SelectPlayerEditorActionListener
        implements TextView.OnEditorActionListener {
    public final SelectPlayerActivity activity;

    public SelectPlayerEditorActionListener(SelectPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SelectPlayerActivity.validateSearch(activity);
            return true;
        }
        return false;
    }
}
