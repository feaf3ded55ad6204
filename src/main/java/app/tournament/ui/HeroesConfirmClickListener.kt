package app.tournament.ui

import android.view.View
import com.norvirex.norvirex.tournament.TournamentHeroesChangeActivityKt
import com.norvirex.fcl.R

class HeroesConfirmClickListener(private val activity: TournamentHeroesChangeActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Heroes are declared only from the positive button and only when validateSelections allows
        // it. Otherwise the click has no effect.
        if (v!!.id == R.id.btnPositive && activity.validateSelections()
        ) {
            activity.setTournamentHeroes()
        }
    }
}
