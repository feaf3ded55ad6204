/*
 * Handles the buttons of a dialog about one last-match row: the positive button opens that match's
 * scorecard, and the negative button only dismisses the dialog.
 */
package app.insights.ui

import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.norvirex.scorecard.ScoreBoardActivity

class LastMatchDialogClickListener(
    val listener: BowlingInsightsItemClickListener,
    val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                // The match id comes from the fragment's last-matches adapter at the stored
                // position, so the adapter must exist and still hold that row when the button is
                // pressed; showHeroes and fromMatch are both sent as true.
                val intent = Intent(listener.fragment.activity, ScoreBoardActivity::class.java)
                intent.putExtra("showHeroes", true)
                intent.putExtra("fromMatch", true)
                intent.putExtra(
                    "match_id",
                    BowlingInsightsFragment.getLastMatchesAdapter(listener.fragment)!!
                        .data[position]
                        .matchId
                )
                listener.fragment.startActivity(intent)
            }
            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
        }
    }

}
