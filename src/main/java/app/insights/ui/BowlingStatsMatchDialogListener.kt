/*
 * Answers a two-button dialog raised for one row of the bowling stats list. The positive button
 * dismisses the dialog and opens ScoreBoardActivity for that row's match, and the negative button
 * only dismisses it. Any other which value is ignored.
 */
package app.insights.ui

import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.scorecard.ScoreBoardActivity

class BowlingStatsMatchDialogListener(private val owner: BowlingStatsItemClickListener, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog!!.dismiss()
                val intent = Intent(owner.fragment.activity, ScoreBoardActivity::class.java)
                intent.putExtra("showHeroes", true)
                intent.putExtra("fromMatch", true)
                // position indexes the presenter's data, whose entry there must be a LastMatch;
                // its matchId is narrowed with toInt.
                intent.putExtra("match_id", (owner.fragment.presenter!!.getData()[position] as LastMatch).matchId.toInt())
                owner.fragment.startActivity(intent)
            }
            DialogInterface.BUTTON_NEGATIVE -> dialog!!.dismiss()
        }
    }
}
