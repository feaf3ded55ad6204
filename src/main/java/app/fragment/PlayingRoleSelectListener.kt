/*
 * Maps the text chosen in the playing-role spinner back to a matching PlayingRole and stores that
 * role's id, as a string, on the edit-profile activity.
 */
package app.fragment

import android.view.View
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatSpinner

import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.PlayingRole
import com.norvirex.norvirex.user.EditUserProfileActivityKt

import java.util.ArrayList

class PlayingRoleSelectListener(val activity: EditUserProfileActivityKt, val playingRoles: ArrayList<PlayingRole>) : AdapterView.OnItemSelectedListener {


    /**
     * Compares the spinner's selected text, ignoring case, with each role name. On a match the id
     * goes into activity.playingRoleId, which ProfileUpdateCallback parses later. With no match
     * the old id is kept.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
        for (playingRole in playingRoles) {
            val selectedRole = activity.findViewById<AppCompatSpinner>(R.id.spinPlayingRole).selectedItem.toString()
            if (selectedRole.equals(playingRole.role, true)) {
                activity.playingRoleId = playingRole.pkPlayingRoleId.toString() + ""
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {

    }


}
