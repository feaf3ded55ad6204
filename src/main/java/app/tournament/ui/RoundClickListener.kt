/*
 * Forwards a tap on a round row to the activity's selectRound with the tapped position, passing
 * true as the second argument.
 */
package app.tournament.ui

import android.view.View

import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class RoundClickListener(private val activity: MapRoundsGroupsActivityKt) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        activity.selectRound(position, true)
    }
}
