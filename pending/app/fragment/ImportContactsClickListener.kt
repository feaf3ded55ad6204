package app.fragment

import android.view.View
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.user.ConnectionsActivityKt
import com.norvirex.norvirex.user.checkContactsPermissionStatic

class ImportContactsClickListener(val activity: ConnectionsActivityKt) : View.OnClickListener
{
    override fun onClick(v: View?) {
        checkContactsPermissionStatic(activity)
        // The permission check has already run. An analytics failure is only printed and does not
        // undo it.
        try {
            AnalyticsHelper.getInstance(activity).logEventWithParams("Contact_Import")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
