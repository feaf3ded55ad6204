/*
 * Acts on the delete-confirmation dialog for one group. The negative button only closes the
 * dialog, while the positive button closes it and asks the activity to remove the group, passing
 * its id as a string and its list position. Other buttons do nothing.
 */
package app.tournament.ui

import android.content.DialogInterface
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.norvirex.tournament.TournamentGroupsActivityKt

class GroupDeleteListener(
    val activity: TournamentGroupsActivityKt,
    val group: GroupsModelKt,
    val position: Int
) : DialogInterface.OnClickListener {

    /**
     * onClick
     *
     * @param dialogInterface DialogInterface
     * @param which Int
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialogInterface.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialogInterface.dismiss()
                activity.removeGroup(group.groupId.toString(), position)
            }
        }
    }
}
