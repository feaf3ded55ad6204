package app.tournament.ui

import android.view.View
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt
import com.norvirex.android.util.AppUtils

/**
 * Checks the tournament name when its field gains focus.
 */
class TournamentNameFocusListener(private val activity: CalculateNRRActivityKt) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View,
        p1: Boolean
    ) {
        // Only gaining focus (p1 true) runs the check. Losing focus does nothing.
        if (p1)
            AppUtils.checkTournamentName(
                activity.findViewById<EditText>(R.id.etTournamentName).text.toString()
            )
    }
}
