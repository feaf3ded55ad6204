package app.tournament.ui

import android.view.View
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt
import com.norvirex.android.util.AppUtils

/**
 * Opens the tournament search when the tournament name field is clicked.
 */
class TournamentNameClickListener(private val activity: CalculateNRRActivityKt) : View.OnClickListener {

    override fun onClick(v: View) {
        // Same check as the focus listener, so a click on a field that already has focus, which
        // fires no focus change, still runs it.
        activity.openTournamentSelection()
    }
}
