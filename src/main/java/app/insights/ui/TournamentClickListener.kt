/*
 * Handles taps on a tournament history list through the fragment held by the callback. A tap on an
 * item's child view toggles that tournament's favourite state, and a tap on the item itself opens
 * its tournament insights. Both actions need a signed-in user; a logged-out user only sees a login
 * toast. Opening insights also depends on the user's pro status and device validity.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.TournamentInsightsActivityKt
import com.norvirex.norvirex.model.TournamentModel
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.util.AppUtils

/**
 * Click listener to handle favorite icon and tournament click.
 *
 * @param fragment Tournament history callback [TournamentHistoryCallback]
 */
class TournamentClickListener(val fragment: TournamentHistoryCallback) : OnItemClickListener() {

    /**
     * The tapped position is passed on unchanged to the fragment's favourite toggle.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(fragment.fragment.activity, fragment.fragment.activity!!.getString(R.string.please_login_msg), 3, false)
        } else {
            fragment.fragment.toggleFavouriteAt(position)
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, v: View, position: Int) {
        // A missing or empty adapter, or a negative position, ends the click without any action.
        if (adapter == null || adapter.getData().size <= 0) {
            return
        }
        if (position < 0) {
            return
        }
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(fragment.fragment.activity, fragment.fragment.getString(R.string.please_login_msg), 3, false)
        } else {
            val user = NorviRex.getInstance().currentUser!!
            // Pro users on a valid device open tournament insights; pro users on another device
            // get a cancelable device list dialog; non-pro users go to the upgrade screen, tagged
            // with where they came from.
            if (user.isPro == 1) {
                if (user.isValidDevice == 1) {
                    val intent = Intent(fragment.fragment.activity, TournamentInsightsActivityKt::class.java)
                    // The id and title are read from the fragment's own tournament adapter at the
                    // tapped position, not from the adapter passed into this method.
                    intent.putExtra("tournament_id", (fragment.fragment.getTournamentAdapter()!!.getData()[position] as TournamentModel).tournamentId)
                    intent.putExtra("title", (fragment.fragment.getTournamentAdapter()!!.getData()[position] as TournamentModel).name)
                    fragment.fragment.startActivity(intent)
                } else {
                    val ft = fragment.fragment.childFragmentManager
                    val newFragment = DeviceListDialogFragment.AlertDialogFactory.newInstance()
                    newFragment.setStyle(1, 0)
                    newFragment.isCancelable = true
                    newFragment.show(ft, "fragment_alert")
                }
            } else {
                val intent = Intent(fragment.fragment.activity, GoProActivityKt::class.java)
                intent.putExtra("pro_from_tag", "TOURNAMENT_DETAILS_PRO")
                intent.putExtra("isCallFrom", "tournament")
                fragment.fragment.startActivity(intent)
                AppUtils.activityChangeAnimation(fragment.fragment.activity, true)
            }
        }
    }
}
