/*
 * Clear button for the team player search. It empties the search field, and since the field is
 * then empty, it hides the keyboard. setText also fires any text watchers on the field, so
 * filtering follows the change.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.matches.TeamPlayerActivity;

public class TeamPlayerClearClickListener implements View.OnClickListener {
    public final TeamPlayerActivity activity;

    public TeamPlayerClearClickListener(TeamPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.edSearch.setText("");
        if (AppUtils.isEmptyString(activity.edSearch.getText().toString()))
            AppUtils.hideKeyboard(activity, activity.edSearch);
    }
}
