/*
 * Answers the dialog that asks whether the user also wants to leave the listed matches. The
 * positive button sends a contact-us message with tag LEFT_TEAM, naming the current user and the
 * matches as JSON text. The negative button shows a toast and goes on to leave the team through
 * proceedLeaveTeam.
 */
package app.challenges;

import android.content.DialogInterface;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;

import org.json.JSONArray;

import com.norvirex.android.util.AppUtils;

public class LeaveMatchesDialogListener implements DialogInterface.OnClickListener {
    public final LeaveTeamCallback owner;
    public final JSONArray         matches;

    public LeaveMatchesDialogListener(LeaveTeamCallback owner, JSONArray matches) {
        this.owner = owner;
        this.matches = matches;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // Only the request message is sent on this path; proceedLeaveTeam is not called
                // here.
                owner.activity.sendContactUs("" + NorviRex.getInstance().getCurrentUser().getName() + " want to leave from these matches " + matches.toString(), "LEFT_TEAM");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                // The toast uses the activity as context and a string resource, then leaving the
                // team proceeds.
                AppUtils.showToast(owner.activity, owner.activity.getString(R.string.not_remove_from_match_msg), 2, true);
                TeamDetailProfileActivity.proceedLeaveTeam(owner.activity);
                break;
        }
    }
}
