/*
 * Click handler for a team confirmation dialog. The positive button closes the dialog, then either
 * returns the team under "Selected Team" as the activity's result, when isTeamMember holds, or
 * calls showTeamMembers; the negative button only closes it.
 */
package app.challenges

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.team.SimilarTeamsActivity

class TeamSelectListener(
    private val activity: SimilarTeamsActivity,
    private val team: Team
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Dismissed before finishing or showing members, so the dialog closes in both
                // outcomes.
                dialog.dismiss()
                if (SimilarTeamsActivity.isTeamMember(activity, team)) {
                    val intent = Intent()
                    intent.putExtra("Selected Team", team)
                    intent.putExtra("from_search", true)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else {
                    SimilarTeamsActivity.showTeamMembers(activity, team, true)
                }
            }
            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
        }
    }
}
