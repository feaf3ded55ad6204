package app.tournament.ui

import android.text.Editable
import android.text.TextWatcher
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt

/**
 * Text-change listener of the tournament name field. The tournament is picked on the search
 * screen, so typed text starts no search here.
 */
class TournamentNameWatcher(private val activity: CalculateNRRActivityKt) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
