package app.tournament.ui

import android.view.View
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt
import com.norvirex.android.util.AppUtils

/**
 * Opens the tournament search when the tournament name field gains focus.
 */
class TournamentNameFocusListener(private val activity: CalculateNRRActivityKt) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        // Only gaining focus (hasFocus true) opens it. Losing focus does nothing.
        if (hasFocus)
            activity.openTournamentSelection()
    }
}
