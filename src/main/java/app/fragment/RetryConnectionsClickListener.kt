/*
 * Retry button for the no-internet layout: walks back through NoInternetClickListener to its
 * activity and runs the contacts permission check again.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.ConnectionsActivityKt

class RetryConnectionsClickListener(private val parent: NoInternetClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        parent.parent.activity.checkContactsPermission()
    }
}
