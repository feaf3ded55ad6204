/*
 * Opens the player-picker activity in team-select compare mode and sends its result back to the
 * fragment under the fragment's own requestCode.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.SelectPlayerActivity

class SelectPlayerClickListener(val fragment: AverageRunsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(fragment.activity, SelectPlayerActivity::class.java)
        // The team id is sent only when a team is already selected; isSample is passed through
        // unchanged.
        if (fragment.selectedTeam != null) {
            intent.putExtra("teamId", fragment.selectedTeam!!.pk_teamID)
        }
        intent.putExtra("isSelectTeam", true)
        intent.putExtra("isSample", fragment.isSample)
        intent.putExtra("isComapre", true)
        fragment.startActivityForResult(intent, fragment.requestCode)
    }
}
