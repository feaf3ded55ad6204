/*
 * Click handler that switches the global search activity to its tournament category and searches
 * without a keyword, using the activity's static helpers.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.fcl.R;

public class GlobalSearchTournamentClickListener implements View.OnClickListener {
    public final GlobalSearchActivity activity;

    public GlobalSearchTournamentClickListener(GlobalSearchActivity globalSearchActivity) {
        activity = globalSearchActivity;
    }

    @Override
    public void onClick(View v) {
        // The type and the keyword-free flag are set first, before the hint refresh and the search
        // that follow.
        GlobalSearchActivity.setSearchType(activity, activity.getString(R.string.title_tournament));
        GlobalSearchActivity.setSearchWithoutKeyword(activity, true);
        GlobalSearchActivity.callUpdateSearchHint(activity);
        GlobalSearchActivity.triggerSearch(activity);
    }
}
