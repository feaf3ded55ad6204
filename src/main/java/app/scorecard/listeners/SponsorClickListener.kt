/*
 * Handles a tap on the sponsor banner by taking the sponsor at the activity's current ad page and
 * recording its id as clicked. A sponsor without a description reports a visit and opens its site
 * URL, if it has one. A sponsor with a description opens a SponsorDialogFragment given the full
 * sponsor list, the page position, and this listener's tournament, city and premium values.
 */
package app.scorecard.listeners

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.model.SponsorModel
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.norvirex.tournament.SponsorDialogFragment
import com.orhanobut.logger.Logger
import com.norvirex.android.util.AppUtils

class SponsorClickListener(
    private val activity: UpcomingMatchInfoActivityKt,
    private val tournamentId: Int,
    private val matchCityId: Int,
    private val isExtraPremium: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sponsor: SponsorModel = activity.sponsors[activity.getCurrentAdPage()]!!
        // The id is added before the branch, so it is recorded even when the sponsor has neither a
        // URL nor a description.
        activity.sponsorClickIds.add(sponsor.sponsorId)
        if (AppUtils.isEmptyString(sponsor.description)) {
            if (!AppUtils.isEmptyString(sponsor.siteUrl)) {
                activity.sendSponsorVisit(sponsor)
                AppUtils.openUrl(activity, sponsor.siteUrl)
            }
        } else {
            Logger.d("PAGE DETAIL ${activity.getCurrentAdPage()}")
            val fragmentManager = activity.supportFragmentManager
            val fragment: SponsorDialogFragment = SponsorDialogFragment.newInstance()
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val arg = Bundle()
            arg.putParcelableArrayList("sponsor_list", activity.sponsors)
            arg.putInt("position", activity.getCurrentAdPage())
            arg.putInt("tournament_id", tournamentId)
            arg.putInt("extra_match_city_id", matchCityId)
            arg.putBoolean("is_extra_premium", isExtraPremium)
            fragment.arguments = arg
            fragment.show(fragmentManager, "fragment_alert")
        }
    }
}
