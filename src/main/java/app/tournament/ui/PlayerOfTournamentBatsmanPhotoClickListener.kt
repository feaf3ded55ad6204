package app.tournament.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.tournament.TournamentHeroesChangeActivityKt

class PlayerOfTournamentBatsmanPhotoClickListener(private val activity: TournamentHeroesChangeActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // bestBatsman must be set, because a null value throws NullPointerException
        // here.
        AppUtils.showProfilePhoto(activity, activity.bestBatsman!!.profilePhoto)
    }
}
