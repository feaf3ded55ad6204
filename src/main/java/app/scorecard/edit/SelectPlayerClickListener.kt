/*
 * Sends the picked player back to the calling screen and closes the activity. Taps are ignored
 * until the adapter exists and a player has been chosen.
 */
package app.scorecard.edit

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvirex.norvirex.scorecardedit.ChangesPlayerActivityKt

class SelectPlayerClickListener(val activity: ChangesPlayerActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.playerAdapter != null && activity.changedPlayer != null) {
            val returnIntent = Intent()
            returnIntent.putExtra("Selected Player", activity.changedPlayer)
            // The previous matchPlayer and both positions go back with the new player, so the
            // caller knows which entry to replace.
            returnIntent.putExtra("extra_old_player", activity.matchPlayer)
            returnIntent.putExtra("position", activity.position)
            returnIntent.putExtra("extra_parent_position", activity.parentPosition)
            // The result is set before finish() so the caller gets RESULT_OK along with these
            // extras.
            activity.setResult(Activity.RESULT_OK, returnIntent)
            activity.finish()
        }
    }
}
