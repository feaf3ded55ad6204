/*
 * Keeps team A's total current in the bonus point dialog. After each edit of the bonus field, it
 * writes points plus bonus into tvTeamATotal, or copies the points alone when the bonus is empty.
 * Only afterTextChanged does any work.
 */
package app.scorecard.listeners

import android.text.Editable
import android.text.TextWatcher
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class TeamABonusWatcher(private val owner: BonusPointDialogFragment) : TextWatcher {
    override fun afterTextChanged(p0: Editable) {
        // Example: points "12" and bonus "3" give "15"; clearing the bonus sets the total back to
        // "12". Non-numeric text such as a lone "-" makes toInt throw.
        val etBonus = owner.findCachedViewById(R.id.etTeamABonusPoint) as EditText
        // Total = points + bonus points, or just the points when no bonus is entered
        if (!AppUtils.isEmptyString(etBonus.text.toString())) {
            (owner.findCachedViewById(R.id.tvTeamATotal) as TextView).text = ((owner.findCachedViewById(R.id.tvTeamAPoints) as TextView).text.toString().toInt() + (owner.findCachedViewById(R.id.etTeamABonusPoint) as EditText).text.toString().toInt()).toString()
        } else {
            (owner.findCachedViewById(R.id.tvTeamATotal) as TextView).text = (owner.findCachedViewById(R.id.tvTeamAPoints) as TextView).text.toString()
        }
    }

    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
    }
}
