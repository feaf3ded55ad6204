package app.tournament.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.model.Round
import com.norvirex.norvirex.tournament.TournamentRoundsActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class RoundItemClickListener(val activity: TournamentRoundsActivityKt) :
    OnItemClickListener() {

    /**
     * Asks for confirmation before deleting the round at [position].
     *
     * @param adapter BaseQuickAdapter<*, *>?
     * @param view View?
     * @param position Int
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Passes this listener so RoundDeleteListener can reach the activity and its rounds
        // through it.
        val onClickListener =
            RoundDeleteListener(this, position)
        // The message names the round read from activity.rounds at this position.
        AppUtils.showAlertDialog(activity, activity.getString(R.string.delete_round_title),
            activity.getString(
                R.string.alert_msg_confirmed_delete_round,
                activity.rounds[position].roundName),
            "YES", "NO", onClickListener, true)
    }

    /**
     * Toggles the selection of the round at [position].
     *
     * @param adapter BaseQuickAdapter<*, *>?
     * @param view View
     * @param position Int
     */
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        // The cast requires every item in roundAdapter to be a Round.
        activity.adapter!!
            .toggleSelection(position, activity.adapter!!.getData()[position] as Round)

    }
}
