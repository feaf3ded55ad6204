/*
 * Keeps team B's total current in the bonus point dialog. On each edit of the bonus field, it
 * writes points plus bonus into tvTeamBTotal, or copies the points when the bonus is empty. The
 * work runs in onTextChanged, where the field already holds the new text.
 */
package app.scorecard.listeners

import android.text.Editable
import android.text.TextWatcher
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class TeamBBonusWatcher(private val owner: BonusPointDialogFragment) : TextWatcher {
    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        // Example: points "7" and bonus "10" give "17"; an empty bonus leaves the total at "7".
        // Non-numeric bonus text makes toInt throw.
        val etBonus = owner.findCachedViewById(R.id.etTeamBBonusPoint) as EditText
        // Total = points + bonus points, or just the points when no bonus is entered
        if (!AppUtils.isEmptyString(etBonus.text.toString())) {
            (owner.findCachedViewById(R.id.tvTeamBTotal) as TextView).text = ((owner.findCachedViewById(R.id.tvTeamBPoints) as TextView).text.toString().toInt() + (owner.findCachedViewById(R.id.etTeamBBonusPoint) as EditText).text.toString().toInt()).toString()
        } else {
            (owner.findCachedViewById(R.id.tvTeamBTotal) as TextView).text = (owner.findCachedViewById(R.id.tvTeamBPoints) as TextView).text.toString()
        }
    }

    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable) {
    }
}
