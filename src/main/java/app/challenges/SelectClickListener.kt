/*
 * Returns the owner dialog's choice to its activity as a RESULT_OK Intent and then finishes the
 * activity, with the branch chosen by playerOrTeam.
 */
package app.challenges

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvirex.norvirex.model.Team

class SelectClickListener(private val owner: SelectPlayerOrTeamDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent()
        // A player goes under "Selected Player" as it is, while a team is wrapped in a one-item
        // ArrayList under "Selected Team"; any other playerOrTeam value does nothing.
        if (owner.playerOrTeam.equals("player")) {
            intent.putExtra("Selected Player", owner.player!!)
            owner.activity!!.setResult(Activity.RESULT_OK, intent)
            owner.activity!!.finish()
        } else if (owner.playerOrTeam.equals("team")) {
            owner.team!!.apply {
                val teams = ArrayList<Team>()
                teams.add(this)
                intent.putExtra("Selected Team", teams)
                owner.activity!!.setResult(Activity.RESULT_OK, intent)
                owner.activity!!.finish()
            }
        }
    }
}
