/*
 * Closes the scorer screen through AppUtils.finishActivity on any click, whatever view was
 * clicked.
 */
package app.tournament.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.tournament.TournamentScorerActivityKt

class CloseActivityClickListener(private val activity: TournamentScorerActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.finishActivity(activity)
    }
}
