/*
 * Starts the contacts import by checking contacts permission, then logs a Contact_Import analytics
 * event. An exception from analytics is printed and does not undo the import.
 */
package app.fragment

import android.view.View
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.user.ConnectionsActivityKt

class ImportContactsClickListener(val activity: ConnectionsActivityKt) : View.OnClickListener
{
    override fun onClick(v: View?) {
        activity.checkContactsPermission()
        try {
            AnalyticsHelper.getInstance(activity).logEventWithParams("Contact_Import")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
