/*
 * Handles a tap on a match official in the list. An official with no service id, whether its text
 * is empty or it is 0, gets an OK-only alert. One with an id opens their service profile screen.
 * Each access reads the adapter's data, cast to ArrayList<MatchOfficials>, at the tapped position.
 */
package app.scorecard.listeners

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.ServicesProfileActivity
import com.norvirex.norvirex.model.MatchOfficials
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.norvirex.android.util.AppUtils

class MatchOfficialsItemClickListener(private val activity: UpcomingMatchInfoActivityKt): OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Skips empty data and negative positions; the position is expected to be below the data
        // size.
        if (adapter != null && adapter.getData().size > 0 && position >= 0) {
            Logger.d(
                (adapter.getData() as ArrayList<MatchOfficials>)[position].matchServiceId
            )
            // serviceId is checked both as text and as the number 0, so either form counts as
            // having no profile.
            if (AppUtils.isEmptyString(
                    (adapter.getData() as ArrayList<MatchOfficials>)[position].serviceId.toString()
                ) || (adapter.getData() as ArrayList<MatchOfficials>)[position].serviceId == 0
            ) {
                // Both alerts share this listener, so pressing OK only dismisses the dialog.
                val dl = ConfirmDismissListener
                // A matchServiceId of 6 selects the msg_no_service_profile_referee text, which is
                // given the name once. Any other value uses msg_no_service_profile, which is given
                // the name twice.
                if ((adapter.getData() as ArrayList<MatchOfficials>)[position].matchServiceId == 6)
                    AppUtils.showAlertDialog(
                        activity,
                        activity.getString(R.string.match_officials),
                        activity.getString(
                            R.string.msg_no_service_profile_referee,
                            (adapter.getData() as ArrayList<MatchOfficials>)[position].name
                        ),
                        "OK",
                        "",
                        dl,
                        true
                    )
                else
                    AppUtils.showAlertDialog(
                        activity,
                        activity.getString(R.string.match_officials),
                        activity.getString(
                            R.string.msg_no_service_profile,
                            (adapter.getData() as ArrayList<MatchOfficials>)[position].name,
                            (adapter.getData() as ArrayList<MatchOfficials>)[position].name
                        ),
                        "OK",
                        "",
                        dl,
                        true
                    )
            } else {
                val profile = Intent(activity, ServicesProfileActivity::class.java)
                // The profile screen receives the official's serviceId under the "ecosystemId"
                // key.
                profile.putExtra("ecosystemId", (adapter.getData() as ArrayList<MatchOfficials>)[position].serviceId)
                activity.startActivity(profile)
            }
        }
    }
}
