/*
 * Retry action for the find-contacts button after contacts are removed. Without a network it shows
 * the no-internet view with a ContactsRetryClickListener; otherwise it hides that view and
 * rechecks contacts permission.
 */
package app.fragment

import android.view.View
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R as AppR

class InternetRetryClickListener(val owner: RemoveContactsCallback) : View.OnClickListener
{
    override fun onClick(v: View?) {
        if (!AppUtils.isNetworkAvailable(owner.activity)) {
            owner.activity.showNoInternetView(R.id.layoutNoInternet, R.id.container, ContactsRetryClickListener(this))
        } else {
            owner.activity.findViewById<View>(AppR.id.layoutNoInternet)!!.visibility = View.GONE
            owner.activity.checkContactsPermission()
        }
    }
}
