/*
 * Handles taps in a tournament list. A tap on a child view of a row toggles that tournament as a
 * favourite. A tap on the row itself opens its insights. Both first show a login message to
 * logged-out users. For a row tap, pro users on a valid device get the insights screen, pro users
 * on any other device get a device list dialog, and everyone else is sent to the go-pro screen.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.TournamentInsightsActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class TournamentItemClickListener(private val fragment: TournamentCallback) : OnItemClickListener() {
    /**
     * Unlike the row tap, this passes position on without checking the adapter or the position
     * first.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (NorviRex.getInstance().isLoggedOut) {
            AppUtils.showToast(fragment.tournamentFragment.activity, fragment.tournamentFragment.activity!!.getString(R.string.please_login_msg), 3, false)
        } else {
            fragment.tournamentFragment.toggleFavouriteAt(position)
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Nothing happens when the adapter is missing or empty, or when the position is negative.
        if (adapter!=null && adapter.getData().size>0 && position >= 0) {
            if (NorviRex.getInstance().isLoggedOut) {
                AppUtils.showToast(fragment.tournamentFragment.activity, fragment.tournamentFragment.getString(R.string.please_login_msg), 3, false)
            } else {
                // currentUser is taken to be non-null whenever isLoggedOut is false.
                val user = NorviRex.getInstance().currentUser!!
                if (user.isPro == 1) {
                    if (user.isValidDevice == 1) {
                        val i = Intent(fragment.tournamentFragment.activity, TournamentInsightsActivityKt::class.java)
                        // The id and title come from the fragment's tournamentAdapter, not from
                        // the adapter passed in. Both must hold the same list, or the wrong
                        // tournament is opened.
                        i.putExtra("tournament_id", fragment.tournamentFragment.tournamentAdapter!!.getData()[position].tournamentId)
                        i.putExtra("title", fragment.tournamentFragment.tournamentAdapter!!.getData()[position].name)
                        fragment.tournamentFragment.startActivity(i)
                    } else {
                        val deviceLimitDialog = DeviceListDialogFragment.factory.newInstance()
                        deviceLimitDialog.setStyle(1, 0)
                        deviceLimitDialog.isCancelable = true
                        deviceLimitDialog.show(fragment.tournamentFragment.childFragmentManager, "fragment_alert")
                    }
                } else {
                    val i = Intent(fragment.tournamentFragment.activity, GoProActivityKt::class.java)
                    i.putExtra("pro_from_tag", "TOURNAMENT_DETAILS_PRO")
                    i.putExtra("isCallFrom", "tournament")
                    fragment.tournamentFragment.startActivity(i)
                    // The transition is applied after startActivity, so it affects the switch to
                    // the go-pro screen.
                    AppUtils.applyActivityTransition(fragment.tournamentFragment.activity, true)
                }
            }
        }
    }
}
