/*
 * Opens TournamentMatchesActivity for the current tournament with the extra "position" set to 2,
 * then finishes the selection screen so back navigation does not return to it.
 */
package app.premium.feature

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.premium.PremiumFeatureSelectionActivity
import com.norvirex.norvirex.tournament.TournamentMatchesActivity

class OpenTournamentMatchesListener(private val activity: PremiumFeatureSelectionActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intent = Intent(activity, TournamentMatchesActivity::class.java)
        intent.putExtra("tournamentId", activity.tournamentId)
        intent.putExtra("position", 2)
        activity.startActivity(intent)
        activity.finish()
    }

}
