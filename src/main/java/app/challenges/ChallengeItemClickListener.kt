/*
 * Handles taps on child views inside rows of the challenge list. The row's ChallengesKt is taken
 * from the adapter data by position. The action then depends on the clicked view id and on the
 * challenge's status string, compared case-insensitively. On btnAccept, a CALL status opens the
 * phone dialer with the challenge's mobile number and logs an analytics event, while ACCEPT opens
 * TeamDetailProfileActivity for the arranged match. On btnIgnore, the status picks the fragment's
 * reject dialog or its cancel dialog; tvMag always opens the team detail screen.
 */
package app.challenges

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.handlers.AnalyticsHelper
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.model.ChallengesKt
import com.norvirex.norvirex.team.TeamDetailProfileActivity
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class ChallengeItemClickListener(val fragment: PlayerMatchesFragment) : OnItemClickListener() {

    override fun onItemChildClick(itemAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(itemAdapter, view, position)
        val challenge = itemAdapter!!.getData().get(position) as ChallengesKt

        when (view!!.id) {
            R.id.btnAccept -> {
                if (challenge.status.equals("CALL", true)) {
                    try {
                        val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + challenge.mobile))
                        phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        fragment.startActivity(phoneIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppUtils.showMessage(fragment.activity, fragment.getString(R.string.error_device_not_supported), 1, true)
                    }

                    // Analytics errors are caught on their own so they cannot affect the call
                    // flow.
                    try {
                        AnalyticsHelper.getInstance(fragment.activity).logEventWithParams("Challenge_Match_Call")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (challenge.status.equals("ACCEPT", true)) {
                    // The extras name the arranged match and team so the detail screen opens in
                    // arrange-match mode.
                    val intent = Intent(fragment.activity, TeamDetailProfileActivity::class.java)
                    intent.putExtra("arrangeMatchId", challenge.arrangeMatchId)
                    intent.putExtra("teamId", challenge.teamId)
                    intent.putExtra("isArrangeMatch", true)
                    fragment.startActivity(intent)
                }

            }

            // Statuses other than ACCEPT or SEND give this button no action.
            R.id.btnIgnore -> {
                if (challenge.status.equals("ACCEPT", true)) {
                    fragment.showRejectDialog(position)
                } else if (challenge.status.equals("SEND", true)) {
                    fragment.showCancelDialog(position)
                }
            }

            R.id.tvMag -> {
                val intent = Intent(fragment.activity, TeamDetailProfileActivity::class.java)
                intent.putExtra("arrangeMatchId", challenge.arrangeMatchId)
                intent.putExtra("teamId", challenge.teamId)
                intent.putExtra("isArrangeMatch", true)
                fragment.startActivity(intent)
            }
        }
    }

    /**
     * Taps on the whole row are left without an action; only child views react.
     */
    override fun onSimpleItemClick(itemAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
    }
}
