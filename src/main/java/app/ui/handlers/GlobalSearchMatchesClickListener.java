/*
 * Click handler that switches the global search activity to its matches category and searches
 * without a keyword, using the activity's static helpers.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.fcl.R;

public class GlobalSearchMatchesClickListener implements View.OnClickListener {
    public final GlobalSearchActivity activity;

    public GlobalSearchMatchesClickListener(GlobalSearchActivity globalSearchActivity) {
        activity = globalSearchActivity;
    }

    @Override
    public void onClick(View v) {
        // The type and the keyword-free flag are set first, before the hint refresh and the search
        // that follow.
        GlobalSearchActivity.setSearchType(activity, activity.getString(R.string.title_matches));
        GlobalSearchActivity.setSearchWithoutKeyword(activity, true);
        GlobalSearchActivity.callUpdateSearchHint(activity);
        GlobalSearchActivity.triggerSearch(activity);
    }
}
