package app.tournament.ui

import android.text.Editable
import android.text.TextWatcher
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt

/**
 * Text-change listener that hands the text of the tournament name field
 * to [AppUtils.filterPlayerProfiles] after every edit.
 */
class TournamentNameWatcher(private val activity: CalculateNRRActivityKt) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Reads the field by ID rather than using s, so the filter gets that field's text
        // whichever view this watcher is attached to.
        val etTournamentName = activity.findViewById<EditText>(R.id.etTournamentName)
        AppUtils.filterPlayerProfiles(etTournamentName.text.toString())
    }
}
