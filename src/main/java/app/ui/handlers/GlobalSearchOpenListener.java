/*
 * Click handler whose only action is GlobalSearchActivity.callClearRecentSearch for the held
 * activity.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.GlobalSearchActivity;

public class GlobalSearchOpenListener implements View.OnClickListener {
    public final GlobalSearchActivity activity;

    public GlobalSearchOpenListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalSearchActivity.callClearRecentSearch(activity);
    }
}
