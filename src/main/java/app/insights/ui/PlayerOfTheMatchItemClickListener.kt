/*
 * When a player-of-the-match row in the team insights fragment is tapped, shows a confirmation
 * dialog with the full scoreboard title and a yes/no choice. A PlayerOfMatchDialogListener built
 * from this listener and the tapped position is passed to the dialog as its listener.
 */
package app.insights.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

class PlayerOfTheMatchItemClickListener(val fragment: TeamInsightsFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val dialogListener = PlayerOfMatchDialogListener(this@PlayerOfTheMatchItemClickListener, position)

        AppUtils.showConfirmDialog(
            fragment.activity!!,
                fragment.getString(R.string.mnu_title_full_scoreboard),
                fragment.getString(R.string.confirm_view_scoreboard),
                "YES",
                "No",
            dialogListener,
            true
        )
    }
}
