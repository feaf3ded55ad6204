/*
 * Receives the result of checking whether the user's contacts were uploaded for the connections
 * screen. On error it switches the screen to an empty state with tabs and the no-internet layout
 * hidden, and turns the create-team button into a find-my-contacts action handled by
 * NoInternetClickListener. On success it marks contacts as uploaded and builds the content.
 */
package app.fragment

import android.view.View
import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.user.ConnectionsActivityKt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import app.logging.Logger
import com.norvirex.fcl.R as FclR

class ContactsCheckCallback(val activity: ConnectionsActivityKt) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        if (err != null) {
            Logger.log("checkUserUploadContacts err $err")
            activity.showEmptyState(true)
            activity.findViewById<View>(R.id.layoutNoInternet).visibility = View.GONE
            activity.findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE

            activity.findViewById<Button>(R.id.btnCreateTeam).visibility = View.VISIBLE
            val p = activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams as AppBarLayout.LayoutParams
            // Zero clears every scroll flag, so the collapsing toolbar stays fixed while the empty
            // state is shown.
            p.scrollFlags = 0
            activity.findViewById<Button>(R.id.btnCreateTeam).text = activity.getString(FclR.string.btn_find_my_contacts)
            activity.findViewById<Button>(R.id.btnCreateTeam).setOnClickListener(NoInternetClickListener(this))
        } else {
            // A null response throws at the !! below; the catch only prints the stack trace, so
            // contactsUploaded and setupContent are then skipped.
            try {
                Logger.log("checkUserUploadContacts ${response!!.data.toString()}")
                // Set before setupContent runs, so the flag is already true during content setup.
                activity.contactsUploaded = true
                activity.setupContent()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
