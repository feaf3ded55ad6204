/*
 * Handles the response to removing uploaded contacts and resets the connections screen to its
 * find-friends empty state. The progress dialog is dismissed first and any error is shown as a
 * message. The reset runs whether or not the call failed. The create-team button then becomes a
 * find-my-contacts action whose retry goes through InternetRetryClickListener.
 */
package app.fragment

import android.app.Dialog
import android.view.View
import com.norvirex.android.view.Button
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.user.ConnectionsActivityKt
import com.norvirex.fcl.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.norvirex.android.util.AppUtils
import app.logging.Logger
import com.norvirex.norvirex.R as AppR

class RemoveContactsCallback(val activity: ConnectionsActivityKt, val dialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        err?.let {
            Logger.log("removeUploadedContacts err $err")
            AppUtils.showMessage(activity, err.message, 1, false)
        }
        try {
            activity.title = activity.getString(R.string.title_find_friends)
            activity.findViewById<TextView>(AppR.id.tvToolBarTitle).text =activity.getString(R.string.title_find_friends)

            // The pager adapter and both fragments are dropped together with contactsUploaded, so
            // the activity keeps no contact tabs in the reset state.
            activity.pagerAdapter = null
            activity.followFragment = null
            activity.inviteFragment = null
            activity.contactsUploaded = false

            activity.showEmptyState(true)
            activity.findViewById<View>(AppR.id.layoutNoInternet).visibility = View.GONE
            activity.findViewById<TabLayout>(AppR.id.tabLayout).visibility = View.GONE
            val p = activity.findViewById<CollapsingToolbarLayout>(AppR.id.collapsing_toolbar).layoutParams as AppBarLayout.LayoutParams
            // Zero scroll flags pin the collapsing toolbar while the empty state shows.
            p.scrollFlags = 0
            activity.findViewById<Button>(AppR.id.btnCreateTeam).visibility = View.VISIBLE
            activity.findViewById<Button>(AppR.id.btnCreateTeam).text = activity.getString(R.string.btn_find_my_contacts)
            activity.findViewById<Button>(AppR.id.btnCreateTeam).setOnClickListener(InternetRetryClickListener(this))

            // With a null response the !! throws here, after the screen reset. The menu refresh
            // and success message are then skipped and the exception is only printed.
            val jsonObject = response!!.jsonObject
            activity.invalidateOptionsMenu()
            Logger.log("jsonObject " + jsonObject.toString())
            // The success text comes from the message field of the response JSON.
            AppUtils.showMessage(activity, jsonObject.optString("message"), 2, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
