/*
 * Button handler for a confirmation dialog tied to one row of the current form list. The negative
 * button only closes the dialog, and the positive button closes it and opens ScoreBoardActivity
 * for that row's match.
 */
package app.insights.ui

import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.insights.CurrentFormViewAllActivity
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.scorecard.ScoreBoardActivity

class CurrentFormMatchListener(
    val owner: CurrentFormAdapterListener,
    val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            }

            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()

                val intent = Intent(owner.activity, ScoreBoardActivity::class.java)
                intent.putExtra("showHeroes", true)
                intent.putExtra("fromMatch", true)
                // The match id is read at click time from the item at the stored position in
                // CurrentFormViewAllActivity's adapter; that item must be a LastMatch with a
                // non-null matchId.
                intent.putExtra(
                    "match_id",
                    (CurrentFormViewAllActivity.getCurrentFormAdapter(owner.activity)!!.getData()[position] as LastMatch).matchId!!
                )
                owner.activity.startActivity(intent)
            }
        }
    }
}
