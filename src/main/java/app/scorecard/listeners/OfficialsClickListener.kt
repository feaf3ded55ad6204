/*
 * Handles taps on a list of match officials. When the tapped official has a nonzero service id, it
 * opens ServicesProfileActivity with that id as "ecosystemId"; otherwise it shows an alert with
 * one of two no-profile messages. The adapter's data is cast to ArrayList<MatchOfficials> at each
 * use. Nothing happens for a null or empty adapter, a negative position or a fragment detached
 * from its activity.
 */
package app.scorecard.listeners

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.ServicesProfileActivity
import com.norvirex.norvirex.model.MatchOfficials
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.norvirex.android.util.AppUtils

/**
 * Opens the service profile of a tapped match official, or explains in a dialog that none exists.
 */
class OfficialsClickListener(val fragment: MatchInfoFragment) : OnItemClickListener() {



    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (adapter != null) {
            if (adapter.getData().size > 0) {
                // fragment.activity is checked here because both branches need it: as the intent's
                // context, and in the dialog through the non-null assertion.
                if (position >= 0 && fragment.activity != null) {
                    val officials = (adapter.getData() as ArrayList<MatchOfficials>)[position]
                    Logger.d(officials.matchServiceId)
                    // An id of 0 counts as no profile, so such an official falls through to the
                    // dialog branch rather than opening an empty profile.
                    if (!AppUtils.isEmptyString((adapter.getData() as ArrayList<MatchOfficials>)[position].serviceId.toString()) && (adapter.getData() as ArrayList<MatchOfficials>)[position].serviceId != 0) {
                        val intentServices =
                            Intent(fragment.activity, ServicesProfileActivity::class.java)
                        // The profile screen receives the official's serviceId under the key
                        // "ecosystemId".
                        intentServices.putExtra(
                            "ecosystemId",
                            (adapter.getData() as ArrayList<MatchOfficials>)[position].serviceId
                        )
                        fragment.startActivity(intentServices)
                    } else {
                        // Match service id 6 gets the referee-specific message
                        if ((adapter.getData() as ArrayList<MatchOfficials>)[position].matchServiceId == 6) {
                            // Both dialogs use OK as the positive button, an empty negative label
                            // and the shared dismiss listener.
                            AppUtils.showAlertDialog(
                                fragment.activity!!,
                                fragment.getString(R.string.match_officials),
                                fragment.getString(
                                    R.string.msg_no_service_profile_referee,
                                    (adapter.getData() as ArrayList<MatchOfficials>)[position].name
                                ),
                                "OK",
                                "",
                                PositiveButtonDismissListener,
                                true
                            )
                        } else {
                            // The generic message gets the official's name as both of its format
                            // arguments.
                            AppUtils.showAlertDialog(
                                fragment.activity!!,
                                fragment.getString(R.string.match_officials),
                                fragment.getString(
                                    R.string.msg_no_service_profile,
                                    (adapter.getData() as ArrayList<MatchOfficials>)[position].name,
                                    (adapter.getData() as ArrayList<MatchOfficials>)[position].name
                                ),
                                "OK",
                                "",
                                PositiveButtonDismissListener,
                                true
                            )
                        }
                    }
                }
            }
        }

    }
}
