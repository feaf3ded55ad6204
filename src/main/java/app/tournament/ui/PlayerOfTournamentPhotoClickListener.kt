/*
 * Shows the tournament hero's profile photo. A missing hero passes a null photo instead of
 * throwing like the batsman and bowler photo listeners do.
 */
package app.tournament.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.tournament.TournamentHeroesChangeActivityKt

class PlayerOfTournamentPhotoClickListener(private val activity: TournamentHeroesChangeActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.showProfilePhoto(activity, activity.tournamentHero?.profilePhoto)
    }
}
