/*
 * Answers a leave-team confirmation dialog owned by a TeamLeaveCallback and does all UI work
 * through the owner's activity. Positive sends a leave request that names the current user and the
 * matches in leftTeams. Negative shows a toast, returns an OK result flagged leftTeam and closes
 * the activity.
 */
package app.match.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

import org.json.JSONArray;

public class LeaveTeamDialogListener implements DialogInterface.OnClickListener {
   public final TeamLeaveCallback owner;
   public final JSONArray leftTeams;

   public LeaveTeamDialogListener(TeamLeaveCallback owner, JSONArray leftTeams) {
      this.owner = owner;
      this.leftTeams = leftTeams;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      switch (which) {
         case DialogInterface.BUTTON_POSITIVE:
            dialog.dismiss();
            // The message embeds the JSON text of leftTeams after the user's name, and the request
            // is tagged "LEFT_TEAM".
            owner.activity.sendRequest(NorviRex.getInstance().getCurrentUser().getName()
                    + " want to leave from these matches " + leftTeams.toString(), "LEFT_TEAM");
            break;

         case DialogInterface.BUTTON_NEGATIVE:
            dialog.dismiss();

            AppUtils.showToast(owner.activity, owner.activity.getString(R.string.not_remove_from_match_msg), 2, true);

            // Even on the negative button the caller receives RESULT_OK with leftTeam set to true,
            // so its result handler runs. Any other button does nothing.
            Intent intent = new Intent();
            intent.putExtra("leftTeam", true);
            owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.activity.finish();
            break;
      }
   }
}
