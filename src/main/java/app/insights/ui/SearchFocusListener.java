/*
 * Focus handler that launches SelectPlayerActivity's search when the toolbar search field gains
 * focus.
 */
package app.insights.ui;

import android.view.View;

import com.norvirex.norvirex.insights.SelectPlayerActivity;
import com.norvirex.fcl.R;

public class SearchFocusListener implements View.OnFocusChangeListener {
    public final SelectPlayerActivity activity;

    public SearchFocusListener(final SelectPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.edt_tool_search) {
            // Only gaining focus triggers the search; losing focus, or a focus change on any other
            // view, does nothing.
            if (hasFocus) {
                SelectPlayerActivity.launchSearch(activity);
            }
        }
    }
}
