/*
 * Re-checks connectivity on click through the activity held by ContactsCheckCallback: when
 * offline, the no-internet layout is shown again with a retry listener that wraps this one, and
 * when online, that layout is hidden and the contacts permission check starts.
 */
package app.fragment

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.user.ConnectionsActivityKt
import com.norvirex.fcl.R

class NoInternetClickListener(val parent: ContactsCheckCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isOnline(parent.activity)) {
            parent.activity.showNoInternetLayout(R.id.layoutNoInternet, R.id.mainLayoutForTab, RetryConnectionsClickListener(this))
        } else {
            parent.activity.findViewById<View>(com.norvirex.norvirex.R.id.layoutNoInternet)!!.visibility = View.GONE
            parent.activity.checkContactsPermission()
        }
    }
}
