/*
 * Sends taps on a scorer row's delete button to the activity's removeScorer, using the tapped
 * adapter position.
 */
package app.tournament.ui

import android.view.View
import com.norvirex.norvirex.tournament.TournamentScorerActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class ScorerDeleteClickListener(private val activity: TournamentScorerActivityKt) : OnItemClickListener() {
    /**
     * A tap on the row itself does nothing; only child views act.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The base handler runs before the delete check.
        super.onItemChildClick(adapter, view, position)

        if (view!!.id == R.id.btnDelete) {
            activity.removeScorer(position)
        }
    }
}
