/*
 * Handles the Done action on the groups screen. In selection mode it returns the selected group's
 * id as tournament_group_id with RESULT_OK. If nothing is selected, it shows the add-group message
 * and stays open. Outside selection mode it simply closes.
 */
package app.tournament.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.norvirex.tournament.TournamentGroupsActivityKt
import com.norvirex.fcl.R

class TournamentGroupsDoneClickListener(private val activity: TournamentGroupsActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.hasSelectOption) {
            // A selected position of -1 means no selection, and a missing adapter is treated the
            // same way.
            if (activity.adapter != null && activity.adapter!!.getSelectedPosition() > -1) {
                val intent = Intent()
                // The selected item is cast to GroupsModelKt, so the adapter data must hold that
                // type.
                intent.putExtra(
                    "tournament_group_id",
                    (activity.adapter!!.getData()[activity.adapter!!.getSelectedPosition()] as GroupsModelKt).groupId
                )
                activity.setResult(Activity.RESULT_OK, intent)
                AppUtils.finishActivity(activity)
            } else {
                AppUtils.showMessage(activity, activity.getString(R.string.msg_add_group), 1, false)
            }
        } else {
            AppUtils.finishActivity(activity)
        }
    }
}
