/*
 * Handles the two buttons of a dialog about one team picked in the search activity. On positive, a
 * team the user administers is returned as a RESULT_OK intent with the from_search flag, and the
 * activity finishes. On positive for any other team, its players are loaded with the flag set
 * true. Negative only dismisses, and any other button does nothing.
 */
package app.official.verify;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.search.SearchActivity;

public class TeamDialogClickListener implements DialogInterface.OnClickListener {
    public final SearchActivity activity;
    public final Team team;

    public TeamDialogClickListener(SearchActivity searchActivity, Team team1) {
        activity = searchActivity;
        team = team1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The dialog is closed before the activity finishes or loads players, on both
                // positive paths.
                dialog.dismiss();
                if (!SearchActivity.isTeamAdminOf(activity, team)) {
                    SearchActivity.loadTeamPlayersOf(activity, team, true);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("Selected Team", team);
                    intent.putExtra("from_search", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
