/*
 * On a btnPositive click, returns a penalty award to the calling screen. It reads the runs from
 * etRuns, adds the team and end reason from the constructor, sets RESULT_OK and finishes the
 * owner. Clicks on other views do nothing.
 */
package app.scorecard.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.scorecard.PenaltyRunActivityKt
import com.norvirex.fcl.R

class PenaltyRunSubmitClickListener(
        private val owner: PenaltyRunActivityKt,
        private val team: Int,
        private val endReason: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnPositive -> {
                val intent = Intent()
                // For empty or non-numeric text, toInt throws here, before any result is set.
                intent.putExtra("run", (owner.findCachedViewById(com.norvirex.norvirex.R.id.etRuns) as EditText).text.toString().toInt())
                intent.putExtra("teamId", team)
                intent.putExtra("extra_end_reason", endReason)
                owner.setResult(Activity.RESULT_OK, intent)
                owner.finish()
            }
        }

    }
}
