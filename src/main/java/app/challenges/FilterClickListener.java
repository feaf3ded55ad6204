/*
 * Opens the filter at once when the activity already holds filter profiles, and otherwise asks the
 * activity to load the filter data first.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;

public class FilterClickListener implements View.OnClickListener {
    public final TeamDetailProfileActivity activity;

    public FilterClickListener(TeamDetailProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The size check is the only test, so an empty list always leads to a reload.
        if (TeamDetailProfileActivity.getFilterProfiles(activity).size() > 0) {
            activity.openFilter();
        } else {
            activity.loadFilterData();
        }
    }
}
