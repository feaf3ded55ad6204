/*
 * Opens the player picker in add-scorer mode with an empty player id list and the activity's city
 * id. The result comes back to the scorer activity under its add-scorer request code.
 */
package app.tournament.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.matches.AddPlayerActivity
import com.norvirex.norvirex.tournament.TournamentScorerActivityKt

class AddScorerClickListener(private val activity: TournamentScorerActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, AddPlayerActivity::class.java)
        intent.putExtra("player_ids", "")
        intent.putExtra("isAddScorer", true)
        intent.putExtra("city_id", activity.cityId)
        activity.startActivityForResult(intent, activity.addScorerRequestCode)
    }
}
